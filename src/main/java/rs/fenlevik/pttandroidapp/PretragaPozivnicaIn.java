package rs.fenlevik.pttandroidapp;

class PretragaPozivnicaIn {
    /**
     * IdPozivnica is a string here, although Pozivnica holds it as int.
     */
    public String IdPozivnica;
    public String PrijemniBroj;
    public String NazivPrimaoca;
    public String DatumOd;//string obliku YYYY-MM-DD
    public String DatumDo;//string obliku YYYY-MM-DD
}
