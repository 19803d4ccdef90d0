/*
 * Groups two lists and two Strings as public fields, each null until assigned.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class TTKretanjeOut
{
    public List<TTKretanje> Kretanja;
    public List<OtkupniDokument> OtkupniDokumenti;
    public String BrojPosiljkePDK;
    public String BrojPosiljkeOTK;
}
