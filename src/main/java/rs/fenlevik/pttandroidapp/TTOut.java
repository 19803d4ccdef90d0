/*
 * Wraps a single public list of TTDogadjaj, which stays null until assigned.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class TTOut
{
    public List<TTDogadjaj> TTDogadjaji;
}
