/*
 * Plain record of two strings, Broj and Vrsta, without behaviour.
 */
package rs.fenlevik.pttandroidapp;

class OtkupniDokument {
    public String Broj;
    public String Vrsta;
}
