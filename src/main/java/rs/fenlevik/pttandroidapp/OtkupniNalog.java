/*
 * Serializable record of an int Iznos and four strings, each reachable as a public field or
 * through a getter and setter. Being Serializable, it can be put into an Intent extra or a Bundle
 * as a whole.
 */
package rs.fenlevik.pttandroidapp;

import java.io.Serializable;

class OtkupniNalog implements Serializable {

    /**
     * Stored as int, so Iznos holds whole numbers only; any fractional part must be dropped before
     * it is set.
     */
    public int Iznos;
    public String SvrhaUplate;
    public String TekuciRacun;
    public String ModelPozivaNaBroj;
    public String PozivNaBroj;

    public int getIznos() {
        return Iznos;
    }

    public void setIznos(int iznos) {
        this.Iznos = iznos;
    }

    public String getSvrhaUplate() {
        return SvrhaUplate;
    }

    public void setSvrhaUplate(String svrhaUplate) {
        this.SvrhaUplate = svrhaUplate;
    }

    public String getTekuciRacun() {
        return TekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.TekuciRacun = tekuciRacun;
    }

    public String getModelPozivaNaBroj() {
        return ModelPozivaNaBroj;
    }

    public void setModelPozivaNaBroj(String modelPozivaNaBroj) {
        this.ModelPozivaNaBroj = modelPozivaNaBroj;
    }

    public String getPozivNaBroj() {
        return PozivNaBroj;
    }

    public void setPozivNaBroj(String pozivNaBroj) {
        this.PozivNaBroj = pozivNaBroj;
    }
}
