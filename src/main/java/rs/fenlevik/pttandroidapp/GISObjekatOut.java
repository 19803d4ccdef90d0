/*
 * Result record for one object: Tip and Id, coordinates kept as the strings KoordinataX and
 * KoordinataY, text fields such as Naziv, Adresa, Telefon and RadnoVreme, and a list of Usluge
 * strings.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class GISObjekatOut
{
            public int Tip;
            public int Id;
            public String KoordinataX;
            public String KoordinataY;
            public String Naziv;
            public String Naselje;
            public String Adresa;
            public String Telefon;
            public String RadnoVreme;
            public String RadnoVremeBankomata;
            public List<String> Usluge;
}
