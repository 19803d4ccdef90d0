/*
 * Wrapper holding a list of PeBoxTip entries in Vrste.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class PeBoxTipOut {
    public List<PeBoxTip> Vrste;
}
