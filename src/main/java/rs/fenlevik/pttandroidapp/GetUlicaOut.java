/*
 * Result wrapper that holds only a public List of Ulica entries.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class GetUlicaOut {

    public List<Ulica> Ulice;
}
