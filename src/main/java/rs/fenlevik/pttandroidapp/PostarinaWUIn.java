package rs.fenlevik.pttandroidapp;

/**
 * Follows the same country and "X"/"O" service conventions as PostarinaTelegramaIn, adding an
 * amount and a delivery method.
 */
class PostarinaWUIn {
    public String IdZemlja;//ISO kod zemlje u kojoj se nalazi destinacija. primer: za Srbiju: RS, Nemačku: DE, Austriju: AT. Ako je prazan string ili je RS podrazumeva se Srbija
    public int Iznos;
    public String PosebneUsluge;//String[11]: sa “X” ili “O” za svaku posebnu uslugu; OTP, POV, TEL, AR, PRE, PO, T/V, PFU, PD, WU, W-PRES
    public int BrojReci;//BrojReci za telegrame Western Union-a. Telegrami XF, EZ i EI nemaju izračunatu reč poruke, pa je potrebno poslati MIN broj reči koji želi da uputi sa Pošte
    public String NacinUrucenja;//Način uručenja za Western Union. Mogući načini uručenja se dobijaju preko Get WU Nacini Urucenja servisa.
}
