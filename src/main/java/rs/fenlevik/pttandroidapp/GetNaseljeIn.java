/*
 * Request payload holding a Naziv text, a BrojSlogova count and an int NacinSortiranja. Each
 * public field also has a getter and setter over the same value, and ints left unset are 0.
 */
package rs.fenlevik.pttandroidapp;

class GetNaseljeIn {

    public String Naziv;

    public int BrojSlogova;

    public int NacinSortiranja;

    public String getNaziv() {
        return Naziv;
    }

    public void setNaziv(String naziv) {
        Naziv = naziv;
    }

    public int getBrojSlogova() {
        return BrojSlogova;
    }

    public void setBrojSlogova(int brojSlogova) {
        BrojSlogova = brojSlogova;
    }

    public int getNacinSortiranja() {
        return NacinSortiranja;
    }

    public void setNacinSortiranja(int nacinSortiranja) {
        NacinSortiranja = nacinSortiranja;
    }
}
