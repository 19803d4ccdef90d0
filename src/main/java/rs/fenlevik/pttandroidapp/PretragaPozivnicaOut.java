/*
 * Search result that wraps a list of Pozivnica records.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class PretragaPozivnicaOut {
    public List<Pozivnica> Pozivnice;
}
