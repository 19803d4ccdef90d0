package rs.fenlevik.pttandroidapp;

class ProveraAdreseOut {
    public String Pak;//ID pak-a datog područja
    public String Poruke;
    /**
     * Postal code comes back as text, and Poruke is a single string.
     */
    public String PostanskiBroj;
}
