package rs.fenlevik.pttandroidapp;

class PostarinaPosiljkeIn {
    /**
     * Same codes as the fields of Rukovanje, whose 76 is not listed here.
     */
    public int IdRukovanje;//id rukovanja (29-danas za sutra do 12h, 30-danas za danas, 55-odmah, 58-danas za sutra do 19h, 71-danas za sutra u isporuci)
    public int IdPeBoxTip;//id tipa kutije. Ako postoji format kutije mora se primeniti PreduzeceKutije a faktore je neophodno uneti i voditi računa o klasipikaciji.
    //0 - nema ID
    //3 - ima ID
    public int Masa;//masa
    /**
     * Vrednost and Otkupnina are long, while PozivnicaIn holds the same values as int.
     */
    public long Vrednost;//vrednost u dinarima
    public long Otkupnina;//otkpnina u dinarima
    public String VrstaOtkupnogDokumenta;//VO -ostali dokument, UR - ugovor o radu, PR - prijava radnika na osiguranje, IP - izvod iz poslovnih knjiga, UO - uverenje o osiguranju, UZ - uverenje o zaveštavanju, IZ - izjava svedoka za zaveštavanje, UN - ugovor o nasledstvu, IJ - izvod iz matične knjige rođenih i umrlih
    /**
     * Eleven positions of '0' or '1', unlike the "X"/"O" strings in the other postage inputs.
     */
    public String PosebneUsluge;//char[11]: '0' ili '1' za svaku posebnu uslugu; OTP, POV, TEL, AR, PRE, PO, T/V, PFU, PD, WU, W-PRES
    public String IdZemlja;// ISO kod zemlje u kojoj se nalazi destinacija. primer: za Srbiju: RS, Nemačku: DE, Austriju: AT. Ako je prazan string ili je RS podrazumeva se Srbija
}
