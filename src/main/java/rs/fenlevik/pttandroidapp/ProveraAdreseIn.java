/*
 * Request holder whose four int ids and two string fields each have a getter and a setter. These
 * pass the value straight through with no checks, so zero ids and null strings are kept as given.
 * Because the fields are also public, a caller can set them directly and skip the accessors; both
 * ways change the same field.
 */
package rs.fenlevik.pttandroidapp;

class ProveraAdreseIn {
    public int TipAdrese;
    public int IdRukovanje;
    public int IdNaselje;
    public int IdUlica;
    public String BrojPodbroj;
    public String PostanskiBroj;

    public int getTipAdrese() {
        return TipAdrese;
    }

    public void setTipAdrese(int tipAdrese) {
        this.TipAdrese = tipAdrese;
    }

    public int getIdRukovanje() {
        return IdRukovanje;
    }

    public void setIdRukovanje(int idRukovanje) {
        this.IdRukovanje = idRukovanje;
    }

    public int getIdNaselje() {
        return IdNaselje;
    }

    public void setIdNaselje(int idNaselje) {
        this.IdNaselje = idNaselje;
    }

    public int getIdUlica() {
        return IdUlica;
    }

    public void setIdUlica(int idUlica) {
        this.IdUlica = idUlica;
    }

    public String getBrojPodbroj() {
        return BrojPodbroj;
    }

    public void setBrojPodbroj(String brojPodbroj) {
        this.BrojPodbroj = brojPodbroj;
    }

    public String getPostanskiBroj() {
        return PostanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.PostanskiBroj = postanskiBroj;
    }
}
