package rs.fenlevik.pttandroidapp;

/**
 * Servis za prikazivanje postarine za sve MTN pošiljke
 **/
class PostarinaMTNIn {
    public String PosebneUsluge;//String[11]: “X” ili “O” za svaku posebnu uslugu; 0-Otpremnica, 1-Povratnica, 2-Telegram, 3-A.R., 4-Preporuka, 5-P.O., 6-P.Vred., 7-PFU, 8-PD, 9-W.U., 10-X-PRES
    public String IdZemlja;//ISO kod zemlje destinacije,
    /**
     * Whole dinars as int, so fractions cannot be expressed.
     */
    public int Iznos;//vrednost sadržaja u dinarima
}
