/*
 * Request payload that carries a single Pak value as text.
 */
package rs.fenlevik.pttandroidapp;

class AdresaIzPakaIn
{
    public String Pak;
}
