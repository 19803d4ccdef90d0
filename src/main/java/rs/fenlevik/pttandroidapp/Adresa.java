/*
 * A Serializable address record, so it can be passed through an Intent or a Bundle. It holds int
 * ids and names for Naselje and Ulica, plus BrojPodbroj, Sprat, Stan, PostanskiBroj and Opis as
 * strings. Each field is public and also has a plain getter and setter, so both routes read and
 * write the same value.
 */
package rs.fenlevik.pttandroidapp;

import java.io.Serializable;

class Adresa implements Serializable {

    /**
     * The int ids are 0 until set; unset strings stay null.
     */
    public int IdNaselje;

    public String Naselje;

    public int IdUlica;

    public String Ulica;

    public String BrojPodbroj;

    public String Sprat;

    public String Stan;

    public String PostanskiBroj;

    public String Opis;

    public int getIdNaselje() {
        return IdNaselje;
    }

    public void setIdNaselje(int idNaselje) {
        IdNaselje = idNaselje;
    }

    public String getNaselje() {
        return Naselje;
    }

    public void setNaselje(String naselje) {
        Naselje = naselje;
    }

    public int getIdUlica() {
        return IdUlica;
    }

    public void setIdUlica(int idUlica) {
        IdUlica = idUlica;
    }

    public String getUlica() {
        return Ulica;
    }

    public void setUlica(String ulica) {
        Ulica = ulica;
    }

    public String getBrojPodbroj() {
        return BrojPodbroj;
    }

    public void setBrojPodbroj(String brojPodbroj) {
        BrojPodbroj = brojPodbroj;
    }

    public String getSprat() {
        return Sprat;
    }

    public void setSprat(String sprat) {
        Sprat = sprat;
    }

    public String getStan() {
        return Stan;
    }

    public void setStan(String stan) {
        Stan = stan;
    }

    public String getPostanskiBroj() {
        return PostanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        PostanskiBroj = postanskiBroj;
    }

    public String getOpis() {
        return Opis;
    }

    public void setOpis(String opis) {
        Opis = opis;
    }
}
