package rs.fenlevik.pttandroidapp;

import java.io.Serializable;
import java.util.List;

/**
 * Request data for an invitation. The public fields and the accessors below read and write the
 * same values, so either route changes the other. Serializing it requires LicnaIsprava,
 * OtkupniNalog and Korisnik to be Serializable as well.
 */
class PozivnicaIn implements Serializable {
    /**
     * The type travels as a string code such as "1", not as an int.
     */
    public String TipPozivnice;//tip pozivnice      1 - domaća pošiljka, 2 - pozivnica iz inostranstva, 3 - pozivnica sa viška i manjka pri prijemu (neposlate dostavne knjige), 4 - pozivnica sa viške i manjka pri slaganju, 5 - pozivnica za neisporučene ili neuručene pošiljke, 6 - pozivnica samo za otkupninu, 7 - pozivnica za devalvirane novčanice, 8 - pozivnica za pošiljke načina plaćanja du sa primaocem (neispravna plata), 9 - pozivnica za residual traveling due korespodenta (neispravno deklarisan pretporez na pošiljke), 10 - pozivnica za em pošiljke, 11 - pozivnica za primanje kopije računara evidencije, 12 - pozivnica za naknade u korist drugih pog.jedinica, 13 - pozivnica za sumnjive pošiljke, 14 - pozivnica za korekciju kod pri osiguranim rizičnim pošiljkama, 15 -pozivnica po konkursu za objavljivanje, 16 - pozivnica po konkursu za otvaranje notar tendera, 17 - pozivnica po konkursu za otvaranje notar tendera, 18 - pozivnica po konkursu: prijava na konkurs, 19 - pozivnica za uplatu PD troškova, 20 - pozivnica za naplatu na paritet troškova, 21 - pozivnica za privremeno blokiranje novčanog iznosa, 22 - pozivnica za povraćaj viška novčanog iznosa, 23 - pozivnica iz inostranstva novčanice
    public int IdNacinPlacanja;//id načina plaćanja za ostvarivu uslugu (Mora se preko servisa GetLookupList, pronaći NacinPlacanja kolekcija koja se inicijalno poveže sa poljem Sender (vrednost: 1) za pošiljaoca i se inicijalno poveže sa poljem Reciver (vrednost: 2) za primaoca. Postojeće vrste načina plaćanja za određenu pošiljku dobijaju se preko GetSpisakNacinaPlacanja metode)
    public LicnaIsprava LicnaIsprava;
    public String PrijemniBroj;//broj pošiljke
    public String OpisSadrzine;//opis sadržine pošiljke
    public String Napomena;//napomena posiljaoca
    public String DelovodniBrojUgovora;//delovodni broj ugovora primaoca
    public String VrstaOtkupnogDokumenta;//VO -ostali dokument, UR - ugovor o radu, PR - prijava radnika na osiguranje, IP - izvod iz poslovnih knjiga, UO - uverenje o osiguranju, UZ - uverenje o zaveštavanju, IZ - izjava svedoka za zaveštavanje, UN - ugovor o nasledstvu, IJ - izvod iz matične knjige rođenih i umrlih
    public List<OtkupniNalog> OtkupniNalozi;
    public int IdRukovanje;//id rukovanja (29-danas za sutra do 12h, 30-danas za danas, 55-odmah, 58-danas za sutra do 19h, 71-danas za sutra u isporuci)
    public int IdPeBoxTip;//id tipa kutije. Ako postoji format kutije mora se primeniti PreduzeceKutije a faktore je neophodno uneti i voditi računa o klasipikaciji. 0 - nema ID, 3 - ima ID
    /**
     * Mass is in grams, as an int.
     */
    public int Masa;//masa u grama
    /**
     * Vrednost and Otkupnina are int here, while PostarinaPosiljkeIn keeps the same values as
     * long. Copying from there therefore needs a narrowing cast, and values above
     * Integer.MAX_VALUE would wrap.
     */
    public int Vrednost;//vrednost u dinarima
    public int Otkupnina;//otkupnina u dinarima
    /**
     * Eleven positions of '0' or '1', the same layout as PostarinaPosiljkeIn, not the "X"/"O" form
     * used by the other postage inputs.
     */
    public String PosebneUsluge;//char[11]: '0' ili '1' za svaku posebnu uslugu; OTP, POV, TEL, AR, PRE, PO, T/V, PFU, PD, WU, W-PRES
    public String DatumPreuzimanja;//stiki datum preuzimanja u obliku yyyy-mm-dd za HUB
    public String VremePreuzimanja;//stiko vreme preuzimanja u obliku hh:mm za HUB
    /**
     * Sender, recipient and pickup party are separate Korisnik references, and each stays null
     * unless set.
     */
    public Korisnik Posiljalac;
    public Korisnik Primalac;
    public Korisnik Preuzimanje;

    /**
     * The accessors store and return the references as given, with no copying, validation or null
     * check.
     */
    public String getTipPozivnice() {
        return TipPozivnice;
    }

    public void setTipPozivnice(String tipPozivnice) {
        this.TipPozivnice = tipPozivnice;
    }

    public Korisnik getPosiljalac() {
        return Posiljalac;
    }

    public void setPosiljalac(Korisnik posiljalac) {
        this.Posiljalac = posiljalac;
    }

    public Korisnik getPrimalac() {
        return Primalac;
    }

    public void setPrimalac(Korisnik primalac) {
        this.Primalac = primalac;
    }

    public Korisnik getPreuzimanje() {
        return Preuzimanje;
    }

    public void setPreuzimanje(Korisnik preuzimanje) {
        this.Preuzimanje = preuzimanje;
    }

    public String getDatumPreuzimanja() {
        return DatumPreuzimanja;
    }

    public void setDatumPreuzimanja(String datumPreuzimanja) {
        this.DatumPreuzimanja = datumPreuzimanja;
    }

    public String getVremePreuzimanja() {
        return VremePreuzimanja;
    }

    public void setVremePreuzimanja(String vremePreuzimanja) {
        this.VremePreuzimanja = vremePreuzimanja;
    }

    public int getIdRukovanje() {
        return IdRukovanje;
    }

    public void setIdRukovanje(int idRukovanje) {
        this.IdRukovanje = idRukovanje;
    }

    public int getMasa() {
        return Masa;
    }

    public void setMasa(int masa) {
        this.Masa = masa;
    }

    public int getVrednost() {
        return Vrednost;
    }

    public void setVrednost(int vrednost) {
        this.Vrednost = vrednost;
    }

    public int getOtkupnina() {
        return Otkupnina;
    }

    public void setOtkupnina(int otkupnina) {
        this.Otkupnina = otkupnina;
    }

    public String getVrstaOtkupnogDokumenta() {
        return VrstaOtkupnogDokumenta;
    }

    public void setVrstaOtkupnogDokumenta(String vrstaOtkupnogDokumenta) {
        this.VrstaOtkupnogDokumenta = vrstaOtkupnogDokumenta;
    }

    public List<OtkupniNalog> getOtkupniNalozi() {
        return OtkupniNalozi;
    }

    public void setOtkupniNalozi(List<OtkupniNalog> otkupniNalozi) {
        this.OtkupniNalozi = otkupniNalozi;
    }

    public String getOpisSadrzine() {
        return OpisSadrzine;
    }

    public void setOpisSadrzine(String opisSadrzine) {
        this.OpisSadrzine = opisSadrzine;
    }

    public String getNapomena() {
        return Napomena;
    }

    public void setNapomena(String napomena) {
        this.Napomena = napomena;
    }

    public String getPosebneUsluge() {
        return PosebneUsluge;
    }

    public void setPosbneUsluge(String posbneUsluge) {
        this.PosebneUsluge = posbneUsluge;
    }

    public int getIdNacinPlacanja() {
        return IdNacinPlacanja;
    }

    public void setIdNacinPlacanja(int idNacinPlacanja) {
        this.IdNacinPlacanja = idNacinPlacanja;
    }

    public String getDelovodniBrojUgovora() {
        return DelovodniBrojUgovora;
    }

    public void setDelovodniBrojUgovora(String delovodniBrojUgovora) {
        this.DelovodniBrojUgovora = delovodniBrojUgovora;
    }

    public int getIdPeBoxTip() {
        return IdPeBoxTip;
    }

    public void setIdPeBoxTip(int idPeBoxTip) {
        this.IdPeBoxTip = idPeBoxTip;
    }

    public String getPrijemniBroj() {
        return PrijemniBroj;
    }

    public void setPrijemniBroj(String prijemniBroj) {
        this.PrijemniBroj = prijemniBroj;
    }

    public LicnaIsprava getLicnaIsprava() {
        return LicnaIsprava;
    }

    public void setLicnaIsprava(LicnaIsprava licnaIsprava) {
        this.LicnaIsprava = licnaIsprava;
    }
}
