/*
 * Serializable holder pairing IdPozivnica and PrijemniBroj with its PozivnicaIn data and a
 * DatumVremePrijema string.
 */
package rs.fenlevik.pttandroidapp;

import java.io.Serializable;

class Pozivnica implements Serializable {
    public int IdPozivnica;
    public String PrijemniBroj;
    public PozivnicaIn PozivnicaIn;
    public String DatumVremePrijema;
}
