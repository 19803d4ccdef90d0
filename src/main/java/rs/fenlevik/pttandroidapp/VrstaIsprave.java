/*
 * Plain data holder pairing a public int Id with a String.
 */
package rs.fenlevik.pttandroidapp;

class VrstaIsprave
{
    public int Id;
    public String Naziv;
}
