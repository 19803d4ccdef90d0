/*
 * Wraps one public list of VrstaIsprave, null until assigned.
 */
package rs.fenlevik.pttandroidapp;

import java.util.List;

class VrstaIspraveOut
{
    public List<VrstaIsprave> Vrste;
}
