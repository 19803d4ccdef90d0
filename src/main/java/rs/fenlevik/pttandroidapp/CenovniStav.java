/*
 * Plain record that pairs a Naziv with an int Iznos; the fields are public and have no accessors.
 */
package rs.fenlevik.pttandroidapp;

class CenovniStav
{
        public String Naziv;
        public int Iznos;
}
