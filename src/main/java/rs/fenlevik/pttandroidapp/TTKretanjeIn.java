/*
 * Plain data holder with two public String fields and one int field, which is zero until set.
 */
package rs.fenlevik.pttandroidapp;

class TTKretanjeIn
{
    public String PrijemniBroj;
    public String EksterniBroj;
    public int VrstaUsluge;
}
