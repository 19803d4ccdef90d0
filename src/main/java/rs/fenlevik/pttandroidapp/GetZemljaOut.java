/*
 * Result wrapper that holds only a public List of Zemlja entries.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class GetZemljaOut {

    public List<Zemlja> Zemlje;
}
