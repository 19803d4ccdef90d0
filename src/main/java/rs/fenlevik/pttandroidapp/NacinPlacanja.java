/*
 * Holds five int codes, 1 through 5, as instance fields.
 */
package rs.fenlevik.pttandroidapp;

class NacinPlacanja {

    public int PosiljalacGotovina = 1;
    public int PosiljalacFaktura = 2;
    public int PrimalacGotovina = 3;
    public int PrimalacFaktura = 4;
    public int TreceLice = 5;
}
