/*
 * Plain record of an Id, a Naziv and three int values.
 */
package rs.fenlevik.pttandroidapp;

class PeBoxTip {
    public int Id;
    public String Naziv;
    public int MaxVrednost;
    public int MaxMasa;
    public int Vrednost;
}
