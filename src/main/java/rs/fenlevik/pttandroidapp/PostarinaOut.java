/*
 * Result holding an int Iznos, a list of Napomene strings and a list of CenovniStav entries.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class PostarinaOut {
    public int Iznos;
    public List<String> Napomene;
    public List<CenovniStav> CenovniStavovi;
}
