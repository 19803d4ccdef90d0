/*
 * Carries a single int field, which defaults to zero until set.
 */
package rs.fenlevik.pttandroidapp;

class VrstaIspraveIn
{
    public int VrstaPosla;
}
