/*
 * Plain result record: Naselje and Ulica names with their int ids, an OdBroj–DoBroj pair with
 * matching podbroj strings, and SmerObilaska, VrstaDostavnogPodrucja and IndParnosti.
 */
package rs.fenlevik.pttandroidapp;

class AdresaIzPakaOut
{
        public String Naselje;
        public String Ulica;
        public int OdBroj;
        public int DoBroj;
        public String OdPodbroj;
        public String DoPodbroj;
        public String SmerObilaska;
        public int IdNaselje;
        public int IdUlica;
        public String VrstaDostavnogPodrucja;
        public int IndParnosti;

}
