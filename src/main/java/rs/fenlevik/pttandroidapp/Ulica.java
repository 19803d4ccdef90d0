/*
 * Holds two int fields and one String, each public and also reachable through a matching getter
 * and setter that read or write the field directly with no checks.
 */
package rs.fenlevik.pttandroidapp;

class Ulica
{
    public int Id;
    public int IdNaselje;
    public String Naziv;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIdNaselje() {
        return IdNaselje;
    }

    public void setIdNaselje(int idNaselje) {
        IdNaselje = idNaselje;
    }

    public String getNaziv() {
        return Naziv;
    }

    public void setNaziv(String naziv) {
        Naziv = naziv;
    }
}
