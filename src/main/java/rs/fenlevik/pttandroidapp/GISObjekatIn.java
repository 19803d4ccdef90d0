/*
 * Request payload that names one object by an int Tip and an int Id; the public fields are also
 * reachable through matching getters and setters.
 */
package rs.fenlevik.pttandroidapp;

class GISObjekatIn  {

    public int Tip;

    public int Id;

    public int getTip() {
        return Tip;
    }

    public void setTip(int tip) {
        Tip = tip;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
