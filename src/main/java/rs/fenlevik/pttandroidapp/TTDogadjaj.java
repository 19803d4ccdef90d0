/*
 * Holder for one event, with Status, DatumVreme, Mesto and Napomena all kept as strings.
 */
package rs.fenlevik.pttandroidapp;

class TTDogadjaj {
    public String Status;
    public String DatumVreme;
    public String Mesto;
    public String Napomena;
}
