/*
 * Plain data holder with five public String fields and no methods.
 */
package rs.fenlevik.pttandroidapp;

class KontaktPosaljiKomentarIn {

    public String Naziv;
    public  String Adresa;
    public  String Telefon;
    public  String EmailAdresa;
    public  String Komentar;

}
