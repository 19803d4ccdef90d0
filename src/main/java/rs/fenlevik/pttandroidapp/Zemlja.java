/*
 * Holds three String fields; unlike the other holders, Id here is a String, not an int.
 */
package rs.fenlevik.pttandroidapp;

class Zemlja
{
    public String Id;
    public String Naziv;
    public String Oznaka;
}
