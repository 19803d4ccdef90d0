/*
 * Result wrapper that holds only a public List of StopaMase entries.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class GetStopaMaseOut {

    public List<StopaMase> StopeMase;
}
