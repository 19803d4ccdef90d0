/*
 * Plain record pairing an integer Id with a Naziv string.
 */
package rs.fenlevik.pttandroidapp;

class Naselje {

    public int Id;
    public String Naziv;
}
