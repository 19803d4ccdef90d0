/*
 * Holds four int codes as non-static, non-final fields, so reading them needs an instance.
 */
package rs.fenlevik.pttandroidapp;

class Usluga
{
    int UplataOpstegNaloga = 43;
    int PostanskaUputnica = 44;
    int  PostnetUputnica = 99;
    int KesEkspres = 226;

}
