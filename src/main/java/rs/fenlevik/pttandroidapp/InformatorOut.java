/*
 * Payload for AboutActivity action "43": Tekst fills the label, and each Slike entry is
 * Base64-decoded into a flipper image.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class InformatorOut
{
        public String Tekst;
        public List<byte[]> Slike;
}
