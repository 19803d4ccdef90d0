/*
 * Request payload with the same fields as GetNaseljeIn plus an int IdNaselje: Naziv text,
 * BrojSlogova count and NacinSortiranja code. Each public field has a getter and setter over the
 * same value. Ints that are never set stay 0, and that includes IdNaselje.
 */
package rs.fenlevik.pttandroidapp;

class GetUlicaIn {

    public int IdNaselje;

    public String Naziv;

    public int BrojSlogova;

    public int NacinSortiranja;

    public int getIdNaselje() {
        return IdNaselje;
    }

    public void setIdNaselje(int idNaselje) {
        IdNaselje = idNaselje;
    }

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
