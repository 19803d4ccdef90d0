/*
 * Plain data holder with ten public String fields and no behavior, so values arrive and leave as
 * text with no parsing or checks.
 */
package rs.fenlevik.pttandroidapp;

class TTKretanje
{
    public String Mesto;
    public String Status;
    public String StatusSifra;
    public String Datum;
    public String  Privremen;
    public String Potpisnik;
    public String Faza;
    public String MestoDo;
    public String Retur;
    public String PrijemniBroj;
}
