package rs.fenlevik.pttandroidapp;

class PostarinaPFUIn {
    public String PosebneUsluge;//String[11], string od ” “, “X” ili “O” za svaku posebnu uslugu; 0 - Otpremnica, 1 - Povratnica, 2 - Telegram, 3 - A.R., 4 - Preporuka, 5 - P.O., 6 - P.Vred., 7 - PFU, 8 – PD, 9 - W.U., 10 - X-PRES
    public int IdUsluga;//Id vrste PFU pošiljke. Postojeće vrste PFU pošiljke dobijaju se preko GetSpisakIDovaPfu metode
    /**
     * Long here, unlike the int Iznos in PostarinaMTNIn, so larger values fit.
     */
    public long Iznos;//vrednost sadržaja u dinarima
}
