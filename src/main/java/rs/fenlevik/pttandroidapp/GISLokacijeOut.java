/*
 * Plain result record with two public strings, Podaci and Praznik, and no logic.
 */
package rs.fenlevik.pttandroidapp;

class GISLokacijeOut
{
            public String Podaci;
            public String Praznik;
}
