package rs.fenlevik.pttandroidapp;

class Rezultat {
    public String Info;//“Info” sa CorisnickaPoruka iz Sertifikata
    /**
     * Compare with "OK" for success; otherwise show PorukaKorisnik to the user.
     */
    public String Poruka;//“OK” za uspešno čitanje ili tekst greške tokena
    public String PorukaKorisnik;//Krajnja poruka korisniku sa uzrokom greške
}
