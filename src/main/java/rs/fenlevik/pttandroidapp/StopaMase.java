/*
 * Holder for two int bounds, MasaOd and MasaDo.
 */
package rs.fenlevik.pttandroidapp;

class StopaMase {
    public int MasaOd;
    public int MasaDo;
}
