package rs.fenlevik.pttandroidapp;

class TTIn {
    public String PrijemniBroj;//broj pošiljke
    public String BrojSpiska;//broj spiska podatak će biti prazan
    /**
     * Use 1 when querying by PrijemniBroj and 30 when using BrojSpiska.
     */
    public int IdTTTipItema;//ili da batch traking (FDR broj spiska) 1 - prijemni broj, 30 - broj spiska za FDR
    public String MaticniBroj;//maticni broj
}
