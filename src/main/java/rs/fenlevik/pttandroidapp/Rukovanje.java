/*
 * Handling ids kept as non-static, non-final fields. For example, each new instance starts with
 * PE_danas_za_danas at 30, but the value can be changed.
 */
package rs.fenlevik.pttandroidapp;

class Rukovanje {
    public int PE_danas_za_sutra_12 = 29;
    public int PE_danas_za_danas = 30;
    public int PE_danas_za_odmah = 55;
    public int PE_danas_za_sutra_19 = 58;
    public int PE_danas_za_sutra_isporuka = 71;
    public int PE_box = 76;
}
