/*
 * Request payload with a single public int field, TipSifarnika.
 */
package rs.fenlevik.pttandroidapp;

class GetZemljaIn
{
        public int TipSifarnika;
}
