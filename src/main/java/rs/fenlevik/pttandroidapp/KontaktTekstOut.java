/*
 * Wraps one public String field, Tekst, with no behaviour.
 */
package rs.fenlevik.pttandroidapp;

class KontaktTekstOut {
    public String Tekst;
}
