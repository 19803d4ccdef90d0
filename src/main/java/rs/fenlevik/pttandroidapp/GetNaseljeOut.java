/*
 * Result wrapper for a List of Naselje, reachable directly or through its getter and setter.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class GetNaseljeOut {

    public List<Naselje> Naselja;

    public List<Naselje> getNaselja() {
        return Naselja;
    }

    public void setNaselja(List<Naselje> naselja) {
        Naselja = naselja;
    }
}
