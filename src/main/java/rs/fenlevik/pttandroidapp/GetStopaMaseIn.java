/*
 * Request payload with two int ids, IdPeBoxTip and IdRukovanje, as public fields.
 */
package rs.fenlevik.pttandroidapp;

class GetStopaMaseIn {

    public int IdPeBoxTip;

    public int IdRukovanje;
}
