/*
 * Holds Naziv, an Adresa and two contact strings as public fields with direct getters and setters;
 * Serializable lets it travel in Intent extras or Java object streams.
 */
package rs.fenlevik.pttandroidapp;

import java.io.Serializable;

/**
 * Java serialization writes each non-transient field, so an Adresa held here must itself be
 * serializable or writing fails with NotSerializableException.
 */
class Korisnik implements Serializable{

    public String Naziv;
    public Adresa Adresa;
    public String KontaktTelefon;
    public String KontaktOsoba;

    public String getNaziv() {
        return Naziv;
    }

    public void setNaziv(String naziv) {
        Naziv = naziv;
    }

    public Adresa getAdresa() {
        return Adresa;
    }

    public void setAdresa(Adresa adresa) {
        Adresa = adresa;
    }

    public String getKontaktTelefon() {
        return KontaktTelefon;
    }

    public void setKontaktTelefon(String kontaktTelefon) {
        KontaktTelefon = kontaktTelefon;
    }

    public String getKontaktOsoba() {
        return KontaktOsoba;
    }

    public void setKontaktOsoba(String kontaktOsoba) {
        KontaktOsoba = kontaktOsoba;
    }
}
