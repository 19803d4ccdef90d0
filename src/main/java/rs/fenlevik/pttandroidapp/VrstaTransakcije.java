/*
 * Holds seventeen distinct int codes as public instance fields, so any holder of an instance can
 * overwrite them.
 */
package rs.fenlevik.pttandroidapp;

class VrstaTransakcije
{
    public int Pozivnica = 2;
    public int GetNaselje = 3;
    public int GetUlica = 4;
    public int ProveraAdrese = 6;
    public int PostarinaPosiljke = 11;
    public int PostarinaTelegrama = 12;
    public int PostarinaPFU = 13;
    public int PostarinaMTN = 14;
    public int PostarinaWU = 15;
    public int GetZemlja = 21;
    public int GetStopaMase = 22;
    public int TT = 31;
    /**
     * Values do not follow field order: this one is 43 while the two after it are 41 and 42, so
     * codes must be read by name, not position.
     */
    public int Informator = 43;
    public int KontaktTekst = 41;
    public int KontaktPosaljiKomentar = 42;
    public int GISLokacije = 44;
    public int GISObjekat = 45;
}
