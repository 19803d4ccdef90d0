/*
 * Response holding an int Postarina, a Poruke string and the IdPozivnica.
 */
package rs.fenlevik.pttandroidapp;

class PozivnicaOut {
    public int Postarina;
    public String Poruke;
    public int IdPozivnica;
}
