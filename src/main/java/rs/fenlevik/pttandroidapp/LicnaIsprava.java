/*
 * Serializable record of an int IdVrsta and two strings, Broj and Izdavalac, each readable either
 * as a public field or through its matching getter and setter.
 */
package rs.fenlevik.pttandroidapp;

import java.io.Serializable;

class LicnaIsprava implements Serializable {

    public int IdVrsta;
    public String Broj;
    public String Izdavalac;

    public int getIdVrsta() {
        return IdVrsta;
    }

    public void setIdVrsta(int value) {
        IdVrsta = value;
    }

    public String getBroj() {
        return Broj;
    }

    public void setBroj(String broj) {
        Broj = broj;
    }


    public String getIzdavalac() {
        return Izdavalac;
    }

    public void setIzdavalac(String value) {
        Izdavalac = value;
    }
}
