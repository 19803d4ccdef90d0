/*
 * Holds ten public String fields, each paired with a getter and setter that read or write it
 * directly, with no checks or conversion.
 */
package rs.fenlevik.pttandroidapp;

/**
 * Because the fields are public, callers may set them either directly or through the setters, and
 * both write the same storage. Unlike Korisnik, this class does not implement Serializable, so it
 * cannot be put into an Intent as a Serializable extra.
 */
class Klijent{

    public String Jezik;
    public String IdTipUredjaja;
    public String NazivUredjaja;
    public String ModelUredjaja;
    public String VerzijaOS;
    public String VerzijaAplikacije;
    public String IPAdresa;
    public String Username;
    public String Password;
    public String Geolokacija;

    public String getJezik() {
        return Jezik;
    }

    public void setJezik(String jezik) {
        Jezik = jezik;
    }

    public String getIdTipUredjaja() {
        return IdTipUredjaja;
    }

    public void setIdTipUredjaja(String idTipUredjaja) {
        IdTipUredjaja = idTipUredjaja;
    }

    public String getNazivUredjaja() {
        return NazivUredjaja;
    }

    public void setNazivUredjaja(String nazivUredjaja) {
        NazivUredjaja = nazivUredjaja;
    }

    public String getModelUredjaja() {
        return ModelUredjaja;
    }

    public void setModelUredjaja(String modelUredjaja) {
        ModelUredjaja = modelUredjaja;
    }

    public String getVerzijaOS() {
        return VerzijaOS;
    }

    public void setVerzijaOS(String verzijaOS) {
        VerzijaOS = verzijaOS;
    }

    public String getVerzijaAplikacije() {
        return VerzijaAplikacije;
    }

    public void setVerzijaAplikacije(String verzijaAplikacije) {
        VerzijaAplikacije = verzijaAplikacije;
    }

    public String getIPAdresa() {
        return IPAdresa;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setIPAdresa(String IPAdresa) {
        this.IPAdresa = IPAdresa;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }
    public void setPassword(String password) {
        Password = password;
    }

    public String getGeolokacija() {
        return Geolokacija;
    }

    public void setGeolokacija(String geolokacija) {
        Geolokacija = geolokacija;
    }
}
