package rs.fenlevik.pttandroidapp;

class PostarinaTelegramaIn {
    public int BrojReci;//Ukupan broj reci u telegramu
    /**
     * Same 11-position "X"/"O" layout and order as in PostarinaMTNIn.
     */
    public String PosebneUsluge;//String[11]: sa “X” ili “O” za svaku posebnu uslugu; OTP, POV, TEL, AR, PRE, PO, T/V, PFU, PD, WU, W-PRES
    public String IdZemlja;//ISO kod zemlje u kojoj se nalazi destinacija. Primer: za Srbiju: RS, Nemačku: DE, Austriju: AT. Ako je prazan string ili je RS podrazumeva se Srbija
}
