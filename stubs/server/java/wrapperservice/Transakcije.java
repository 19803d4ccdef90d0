// Stand-in server replacing the remote WrapperService, for runs and tests: the transaction types.
package wrapperservice;

import static wrapperservice.Podaci.*;
import static wrapperservice.WrapperServiceServer.esc;
import static wrapperservice.WrapperServiceServer.parse;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Computes the answer of each transaction type from its xmlIn and the data in {@link Podaci}.
 * Result codes: "0" success, "1" invalid input, "2" not found, "3" unknown transaction type.
 * Invitations (types 2 and 8) live in this instance, seeded with two; each keeps the e-mail of the
 * user who sent it (the Klijent's Username), and a search by e-mail finds only that user's.
 */
class Transakcije {
    static final DateTimeFormatter DATUM = DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT);

    /** A refused request: its result code and the message in Serbian (Latin) and English. */
    static class Greska extends RuntimeException {
        final String code, sr, en;

        Greska(String code, String sr, String en) {
            super(en);
            this.code = code;
            this.sr = sr;
            this.en = en;
        }
    }

    private final List<Element> pozivnice = new ArrayList<>();
    private int sledecaPozivnica = 1001;
    private boolean eng;
    /** The Klijent's user name (the app's saved e-mail) of the request being answered. */
    private String korisnik = "";

    Transakcije() {
        sacuvaj(parse(pozivnica("K", 58, 0, 1500, 0, 250000, "P", "Knjige", "AR#SMS", "03.03.2025", "09:00", "PE123456789RS",
                korisnik("Posiljalac", "Marko Marković", 1, 103, "2", "0641234567"),
                korisnik("Primalac", "Jovana Jovanović", 2, 201, "10", "0657654321"),
                korisnik("Preuzimanje", "test", 1, 103, "2", ""), "")));
        sacuvaj(parse(pozivnica("P", PE_BOX, 2, 3000, 500000, 0, "", "Odeća", "LU", "15.03.2025", "14:30", "PB123456789RS",
                korisnik("Posiljalac", "Ana Anić", 3, 302, "5", "0601112223"),
                korisnik("Primalac", "Milan Milić", 4, 401, "12", "0633334445"), "",
                "<LicnaIsprava><IdVrsta>1</IdVrsta><Broj>123456789</Broj><Izdavalac>PU Novi Sad</Izdavalac></LicnaIsprava>")));
    }

    /** Returns {TransakcijaResult, xmlOut, xmlRezultat}. */
    synchronized String[] execute(String xmlKlijent, String tip, String idTransakcija, String xmlIn) {
        eng = "ENG".equalsIgnoreCase(v(parse(xmlKlijent), "Jezik"));
        korisnik = v(parse(xmlKlijent), "Username");
        try {
            String out = pretty(odgovor(tip.trim(), parse(xmlIn)));
            return new String[]{"0", out, rezultat("OK", L("Transakcija je uspešno izvršena.", "The transaction was completed successfully."), idTransakcija)};
        } catch (Greska g) {
            String poruka = L(g.sr, g.en);
            return new String[]{g.code, "", rezultat(poruka, poruka, idTransakcija)};
        }
    }

    private String odgovor(String tip, Element in) {
        switch (tip) {
            case "2": return pozivnicaOut(in);
            case "3": return naselja(in);
            case "4": return ulice(in);
            case "6": return proveraAdrese(in);
            case "8": return pretragaPozivnica(in);
            case "11": return postarinaOut(postarinaPosiljke(n(in, "IdRukovanje"), n(in, "IdPeBoxTip"), n(in, "Masa"), ln(in, "Vrednost"),
                    ln(in, "Otkupnina"), v(in, "VrstaOtkupnogDokumenta"), v(in, "PosebneUsluge"), v(in, "IdZemlja")));
            case "12": return postarinaOut(postarinaTelegrama(in));
            case "13": return postarinaOut(postarinaPfu(in));
            case "14": return postarinaOut(postarinaMtn(in));
            case "15": return postarinaOut(postarinaWu(in));
            case "21": return zemlje(in);
            case "22": return stopeMase(in);
            case "24": return vrsteIsprava(in);
            case "25": return e("PeBoxTipOut", e("Vrste", lista(PE_BOX_TIPOVI, b -> e("PeBoxTip", t("Id", b.id()), t("Naziv", b.naziv()),
                    t("MaxVrednost", b.maxVrednost()), t("MaxMasa", b.maxMasa()), t("Vrednost", b.cena())))));
            case "41": return e("KontaktTekstOut", t("Tekst", L(KONTAKT[0], KONTAKT[1])));
            case "42": return komentar(in);
            case "43": return e("InformatorOut", t("Tekst", L(O_NAMA[0], O_NAMA[1])), e("Slike", lista(SLIKE, s -> t("base64Binary", s))));
            case "45": return gisObjekat(in);
            case "46": return gisLokacije();
            case "63": return kretanja(in);
            case "101": return adresaIzPaka(in);
            default: throw new Greska("3", "Nepoznata vrsta transakcije: " + tip + ".", "Unknown transaction type: " + tip + ".");
        }
    }

    // ---- places, streets, addresses (3, 4, 6, 101)

    private String naselja(Element in) {
        String naziv = obavezno(in, "Naziv", "naziv naselja", "city name");
        List<Naselje> nadjena = new ArrayList<>();
        for (Naselje x : NASELJA)
            if (pocinje(x.naziv(), naziv))
                nadjena.add(x);
        nadjena.sort(Comparator.comparing(Naselje::naziv));
        return e("GetNaseljeOut", e("Naselja", lista(limit(nadjena, n(in, "BrojSlogova")), x -> e("Naselje",
                t("Id", x.id()), t("Naziv", x.naziv()), t("PostanskiBroj", x.postanskiBroj())))));
    }

    private String ulice(Element in) {
        Naselje naselje = naselje(n(in, "IdNaselje"));
        String naziv = v(in, "Naziv");
        List<Ulica> nadjene = new ArrayList<>();
        for (Ulica x : ULICE)
            if (x.idNaselje() == naselje.id() && pocinje(x.naziv(), naziv))
                nadjene.add(x);
        nadjene.sort(Comparator.comparing(Ulica::naziv));
        return e("GetUlicaOut", e("Ulice", lista(limit(nadjene, n(in, "BrojSlogova")), x -> e("Ulica",
                t("Id", x.id()), t("Naziv", x.naziv()), t("IdNaselje", x.idNaselje())))));
    }

    private String proveraAdrese(Element in) {
        if (n(in, "IdRukovanje") == 71) {
            Naselje naselje = poPostanskomBroju(v(in, "PostanskiBroj"));
            Ulica prva = ULICE.stream().filter(u -> u.idNaselje() == naselje.id()).findFirst().get();
            return e("ProveraAdreseOut", t("Pak", prva.pak()), t("PostanskiBroj", naselje.postanskiBroj()),
                    t("Poruke", L("Poštanski broj pripada naselju ", "The postal code belongs to ") + naselje.naziv() + "."));
        }
        Ulica ulica = proveriAdresu(n(in, "IdNaselje"), n(in, "IdUlica"), v(in, "BrojPodbroj"));
        return e("ProveraAdreseOut", t("Pak", ulica.pak()), t("PostanskiBroj", naselje(ulica.idNaselje()).postanskiBroj()),
                t("Poruke", L("Adresa je ispravna.", "The address is valid.")));
    }

    private String adresaIzPaka(Element in) {
        String pak = v(in, "Pak");
        if (!pak.matches("\\d{6}"))
            throw los("PAK mora imati tačno 6 cifara.", "The postal address code must have exactly 6 digits.");
        for (Ulica u : ULICE)
            if (u.pak().equals(pak)) {
                Naselje naselje = naselje(u.idNaselje());
                return e("AdresaIzPakaOut", t("Naselje", naselje.naziv()), t("Ulica", u.naziv()), t("IdNaselje", naselje.id()),
                        t("IdUlica", u.id()), t("PostanskiBroj", naselje.postanskiBroj()));
            }
        throw nema("Nepoznat PAK " + pak + ".", "Unknown postal address code " + pak + ".");
    }

    private Ulica proveriAdresu(int idNaselje, int idUlica, String broj) {
        Naselje naselje = naselje(idNaselje);
        Ulica ulica = ULICE.stream().filter(u -> u.id() == idUlica && u.idNaselje() == idNaselje).findFirst().orElseThrow(() ->
                nema("Ulica ne postoji u naselju " + naselje.naziv() + ".", "The street does not exist in " + naselje.naziv() + "."));
        if (broj.isEmpty())
            throw los("Kućni broj je obavezan.", "The house number is required.");
        if (!broj.matches("\\d{1,4}[A-Za-z]?(/\\d{1,3})?") || Integer.parseInt(broj.replaceAll("\\D.*", "")) < 1
                || Integer.parseInt(broj.replaceAll("\\D.*", "")) > ulica.maxBroj())
            throw nema("Kućni broj " + broj + " ne postoji u ulici " + ulica.naziv() + ".",
                    "House number " + broj + " does not exist in " + ulica.naziv() + ".");
        return ulica;
    }

    private Naselje naselje(int id) {
        return NASELJA.stream().filter(x -> x.id() == id).findFirst().orElseThrow(() ->
                nema("Nepoznato naselje (" + id + ").", "Unknown city (" + id + ")."));
    }

    private Naselje poPostanskomBroju(String pb) {
        if (pb.isEmpty())
            throw los("Poštanski broj je obavezan.", "The postal code is required.");
        return NASELJA.stream().filter(x -> x.postanskiBroj().equals(pb)).findFirst().orElseThrow(() ->
                nema("Nepoznat poštanski broj " + pb + ".", "Unknown postal code " + pb + "."));
    }

    // ---- invitations (2, 8)

    private String pozivnicaOut(Element in) {
        if (in == null || !in.getTagName().equals("PozivnicaIn"))
            throw los("Nedostaje pozivnica.", "The invitation is missing.");
        Element p = sacuvaj(in);
        String broj = v(p, "PrijemniBroj"), datum = v(p, "DatumPreuzimanja");
        return e("PozivnicaOut", t("IdPozivnica", v(p, "IdPozivnica")), t("Postarina", v(p, "Postarina")), t("Poruke",
                v(p, "TipPozivnice").equals("K")
                        ? L("Kurir će preuzeti pošiljku " + datum + ". Prijemni broj: " + broj + ".", "A courier will pick up the shipment on " + datum + ". Receipt number: " + broj + ".")
                        : L("Predajte pošiljku u pošti do " + datum + ". Prijemni broj: " + broj + ".", "Hand the shipment in at a post office by " + datum + ". Receipt number: " + broj + ".")));
    }

    /** Checks a PozivnicaIn, computes its postage and keeps it as a Pozivnica with id, receipt number and the postal code of each address's place. */
    private Element sacuvaj(Element p) {
        Element posiljalac = el(p, "Posiljalac"), primalac = el(p, "Primalac");
        if (posiljalac == null || v(posiljalac, "Naziv").isEmpty())
            throw los("Naziv pošiljaoca je obavezan.", "The sender's name is required.");
        if (primalac == null || v(primalac, "Naziv").isEmpty())
            throw los("Naziv primaoca je obavezan.", "The receiver's name is required.");
        String tip = v(p, "TipPozivnice");
        if (!tip.equals("K") && !tip.equals("P"))
            throw los("Tip pozivnice mora biti K ili P.", "The invitation type must be K or P.");
        datum(v(p, "DatumPreuzimanja"));
        if (v(p, "OpisSadrzine").isEmpty())
            throw los("Opis sadržine je obavezan.", "The content description is required.");
        if (n(p, "IdNacinPlacanja") < 1 || n(p, "IdNacinPlacanja") > 4)
            throw los("Nepoznat način plaćanja.", "Unknown payment method.");
        int rukovanje = n(p, "IdRukovanje");
        if (rukovanje == PE_BOX && !v(p, "PrijemniBroj").matches("PB\\d{9}RS"))
            throw los("Prijemni broj PE BOX-a mora biti oblika PB123456789RS.", "A PE box receipt number must look like PB123456789RS.");
        proveriAdresu(n(posiljalac, "IdNaselje"), n(posiljalac, "IdUlica"), v(posiljalac, "BrojPodbroj"));
        Element adresaPrimaoca = el(primalac, "Adresa");
        if (rukovanje == 71) {
            Naselje naselje = poPostanskomBroju(v(primalac, "PostanskiBroj"));
            postavi(adresaPrimaoca, "IdNaselje", String.valueOf(naselje.id()));
            postavi(adresaPrimaoca, "Naselje", naselje.naziv());
            postavi(adresaPrimaoca, "Ulica", "-");
        } else {
            proveriAdresu(n(primalac, "IdNaselje"), n(primalac, "IdUlica"), v(primalac, "BrojPodbroj"));
        }
        NodeList adrese = p.getElementsByTagName("Adresa");
        for (int i = 0; i < adrese.getLength(); i++) {
            Element a = (Element) adrese.item(i);
            NASELJA.stream().filter(x -> x.id() == n(a, "IdNaselje")).findFirst().ifPresent(x -> postavi(a, "PostanskiBroj", x.postanskiBroj()));
        }
        List<String[]> stavke = postarinaPosiljke(rukovanje, n(p, "IdPeBoxTip"), n(p, "Masa"), ln(p, "Vrednost"), ln(p, "Otkupnina"),
                v(p, "VrstaOtkupnogDokumenta"), v(p, "PosebneUsluge"), "0");

        if (v(p, "EmailKorisnikMAPeN").isEmpty() && !korisnik.isEmpty())
            postavi(p, "EmailKorisnikMAPeN", korisnik);
        int id = sledecaPozivnica++;
        p.getOwnerDocument().renameNode(p, null, "Pozivnica");
        p.insertBefore(p.getOwnerDocument().createElement("IdPozivnica"), p.getFirstChild()).setTextContent(String.valueOf(id));
        if (v(p, "PrijemniBroj").isEmpty())
            postavi(p, "PrijemniBroj", String.format("PE%09dRS", 100000000 + id));
        postavi(p, "Postarina", stavke.get(0)[1]);
        if (el(p, "Preuzimanje") == null)
            p.appendChild(p.getOwnerDocument().createElement("Preuzimanje"));
        NodeList brojevi = p.getElementsByTagName("BrojPodbroj");
        List<Node> zaPromenu = new ArrayList<>();
        for (int i = 0; i < brojevi.getLength(); i++)
            zaPromenu.add(brojevi.item(i));
        for (Node x : zaPromenu)
            p.getOwnerDocument().renameNode(x, null, "Broj");
        pozivnice.add(p);
        return p;
    }

    private String pretragaPozivnica(Element in) {
        String id = v(in, "IdPozivnica"), broj = v(in, "PrijemniBroj"), primalac = v(in, "NazivPrimaoca").toLowerCase(Locale.ROOT),
                email = v(in, "EmailKorisnikMAPeN");
        if (!id.isEmpty() && !id.matches("\\d{1,9}"))
            throw los("ID pozivnice mora biti broj.", "The invitation ID must be a number.");
        LocalDate od = v(in, "DatumOd").isEmpty() ? null : datum(v(in, "DatumOd"));
        LocalDate dO = v(in, "DatumDo").isEmpty() ? null : datum(v(in, "DatumDo"));
        StringBuilder sb = new StringBuilder();
        for (Element p : pozivnice) {
            LocalDate d = datum(v(p, "DatumPreuzimanja"));
            if ((id.isEmpty() || Integer.parseInt(id) == n(p, "IdPozivnica"))
                    && (broj.isEmpty() || broj.equalsIgnoreCase(v(p, "PrijemniBroj")))
                    && v(el(p, "Primalac"), "Naziv").toLowerCase(Locale.ROOT).contains(primalac)
                    && (od == null || !d.isBefore(od)) && (dO == null || !d.isAfter(dO))
                    && (email.isEmpty() || email.equalsIgnoreCase(v(p, "EmailKorisnikMAPeN"))))
                WrapperServiceServer.write(p, "", sb);
        }
        return e("PretragaPozivnicaOut", e("Pozivnice", sb.toString()));
    }

    private LocalDate datum(String s) {
        try {
            return LocalDate.parse(s, DATUM);
        } catch (Exception ex) {
            throw los("Datum \"" + s + "\" nije oblika dd.MM.yyyy.", "The date \"" + s + "\" is not in the form dd.MM.yyyy.");
        }
    }

    // ---- postage and fees (11-15); each list is {name, amount} lines, the first being the total

    private List<String[]> postarinaPosiljke(int idRukovanje, int idPeBoxTip, int masa, long vrednost, long otkupnina,
                                             String vrstaDokumenta, String usluge, String idZemlja) {
        if (masa <= 0)
            throw los("Masa mora biti veća od nule.", "The mass must be greater than zero.");
        if (vrednost < 0 || otkupnina < 0)
            throw los("Iznos ne sme biti negativan.", "Amounts must not be negative.");
        List<String[]> stavke = new ArrayList<>();
        long osnovna;
        if (idRukovanje == PE_BOX) {
            PeBoxTip box = PE_BOX_TIPOVI.stream().filter(b -> b.id() == idPeBoxTip).findFirst().orElseThrow(() ->
                    los("Nepoznat tip PE BOX-a.", "Unknown PE box type."));
            if (masa > box.maxMasa())
                throw los("Masa prelazi najveću dozvoljenu za " + box.naziv() + " (" + box.maxMasa() + " g).",
                        "The mass exceeds the maximum for " + box.naziv() + " (" + box.maxMasa() + " g).");
            if (vrednost > box.maxVrednost())
                throw los("Vrednost prelazi najveću dozvoljenu za " + box.naziv() + " (" + box.maxVrednost() / 100 + " din).",
                        "The value exceeds the maximum for " + box.naziv() + " (" + box.maxVrednost() / 100 + " din).");
            osnovna = box.cena();
            stavke.add(new String[]{"", box.naziv() + L(": do ", ": up to ") + box.maxMasa() + " g."});
        } else {
            Rukovanje r = RUKOVANJA.stream().filter(x -> x.id() == idRukovanje).findFirst().orElseThrow(() ->
                    los("Nepoznata vrsta rukovanja " + idRukovanje + ".", "Unknown handling " + idRukovanje + "."));
            int i = 0, od = 1;
            while (i < GRANICE[r.skala()].length && masa > GRANICE[r.skala()][i])
                od = GRANICE[r.skala()][i++] + 1;
            if (masa > r.maxMasa() || i == GRANICE[r.skala()].length)
                throw los("Masa " + masa + " g prelazi najveću dozvoljenu (" + r.maxMasa() + " g).",
                        "The mass of " + masa + " g exceeds the maximum (" + r.maxMasa() + " g).");
            osnovna = (long) CENE[r.skala()][i] * r.procenat() / 100;
            stavke.add(new String[]{"", L("Masa ", "Mass ") + masa + L(" g: razred ", " g: bracket ") + od + "-" + GRANICE[r.skala()][i] + " g."});
        }
        Zemlja zemlja = zemlja(idZemlja);
        if (zemlja != null) {
            osnovna = osnovna * ZONA_PROCENAT[zemlja.zona()] / 100;
            stavke.add(new String[]{"", L("Odredište: " + zemlja.sr(), "Destination: " + zemlja.en()) + L(" (zona ", " (zone ") + zemlja.zona() + ")."});
        }
        stavke.add(new String[]{L("Poštarina", "Postage"), String.valueOf(osnovna)});
        if (vrednost > 0)
            stavke.add(new String[]{L("Naknada za vrednost", "Value fee"), String.valueOf(Math.max(5000, vrednost / 100))});
        if (otkupnina > 0)
            stavke.add(new String[]{L("Naknada za otkupninu", "Cash on delivery fee"), String.valueOf(10000 + otkupnina / 100
                    + ("P".equals(vrstaDokumenta) ? 5000 : "E".equals(vrstaDokumenta) ? 3000 : 0))});
        posebneUsluge(usluge, stavke);
        return ukupno(stavke);
    }

    private List<String[]> postarinaTelegrama(Element in) {
        int reci = n(in, "BrojReci");
        if (reci < 1)
            throw los("Broj reči mora biti veći od nule.", "The word count must be greater than zero.");
        String usluge = v(in, "PosebneUsluge");
        if (!usluge.isEmpty() && !usluge.equals("LX"))
            throw los("Za telegram je dozvoljena samo usluga LX.", "Only the LX service is allowed for telegrams.");
        Zemlja zemlja = zemlja(v(in, "IdZemlja"));
        long osnovna = zemlja == null ? 24000 + 1200L * Math.max(0, reci - 15) : (30000 + 2500L * reci) * ZONA_PROCENAT[zemlja.zona()] / 100;
        List<String[]> stavke = new ArrayList<>();
        stavke.add(new String[]{"", L("Broj reči: ", "Words: ") + reci + "."});
        stavke.add(new String[]{L("Telegram", "Telegram"), String.valueOf(osnovna)});
        posebneUsluge(usluge, stavke);
        return ukupno(stavke);
    }

    private List<String[]> postarinaPfu(Element in) {
        int usluga = n(in, "IdUsluga");
        long iznos = ln(in, "Iznos");
        int i = 0;
        while (i < PFU.length && PFU[i][0] != usluga)
            i++;
        if (i == PFU.length)
            throw los("Nepoznata novčana usluga " + usluga + ".", "Unknown money service " + usluga + ".");
        iznosUGranicama(iznos, 100000000);
        List<String[]> stavke = new ArrayList<>();
        stavke.add(new String[]{L(PFU_NAZIVI[i][0], PFU_NAZIVI[i][1]), String.valueOf(PFU[i][1] + iznos * PFU[i][2] / 1000)});
        stavke.add(new String[]{"", L("Naknada: ", "Fee: ") + PFU[i][1] / 100 + L(" din + ", " din + ") + PFU[i][2] / 10.0 + L("% iznosa.", "% of the amount.")});
        posebneUsluge(v(in, "PosebneUsluge"), stavke);
        return ukupno(stavke);
    }

    private List<String[]> postarinaMtn(Element in) {
        long iznos = ln(in, "Iznos");
        iznosUGranicama(iznos, 50000000);
        Zemlja zemlja = zemlja(v(in, "IdZemlja"));
        long naknada = (35000 + iznos * 2 / 100) * (zemlja == null ? 100 : ZONA_PROCENAT[zemlja.zona()]) / 100;
        List<String[]> stavke = new ArrayList<>();
        stavke.add(new String[]{L("Međunarodna uputnica", "International postal order"), String.valueOf(naknada)});
        stavke.add(new String[]{"", L("Naknada: 350 din + 2% iznosa.", "Fee: 350 din + 2% of the amount.")});
        stavke.add(new String[]{"", L("Zemlje i rokovi: www.carrier.example/uputnice", "Countries and times: www.carrier.example/uputnice")});
        posebneUsluge(v(in, "PosebneUsluge"), stavke);
        return ukupno(stavke);
    }

    private List<String[]> postarinaWu(Element in) {
        Zemlja zemlja = zemlja(v(in, "IdZemlja"));
        if (zemlja == null || !zemlja.tipovi().contains("2"))
            throw los("Izaberite zemlju u koju se šalje novac.", "Choose the country the money goes to.");
        long iznos = ln(in, "Iznos");
        iznosUGranicama(iznos, 50000000);
        long naknada = iznos <= 1000000 ? 90000 : iznos <= 5000000 ? 160000 : 350000;
        List<String[]> stavke = new ArrayList<>();
        stavke.add(new String[]{"Western Union", String.valueOf(naknada * ZONA_PROCENAT[zemlja.zona()] / 100)});
        stavke.add(new String[]{"", L("Odredište: " + zemlja.sr(), "Destination: " + zemlja.en()) + L(" (zona ", " (zone ") + zemlja.zona() + ")."});
        String nacin = v(in, "NacinUrucenja");
        if (nacin.equals("D"))
            stavke.add(new String[]{L("Isporuka na adresu", "Home delivery"), "20000"});
        else if (nacin.equals("T"))
            stavke.add(new String[]{L("Obaveštenje telefonom", "Phone notice"), "5000"});
        else if (!nacin.isEmpty())
            throw los("Nepoznat način uručenja " + nacin + ".", "Unknown delivery method " + nacin + ".");
        String usluge = v(in, "PosebneUsluge");
        if (("#" + usluge + "#").contains("#WUS#")) {
            int reci = n(in, "BrojReci");
            if (reci < 1)
                throw los("Unesite broj reči poruke.", "Enter the number of words of the message.");
            stavke.add(new String[]{"", L("Poruka: ", "Message: ") + reci + L(" reči po 10 din.", " words at 10 din.")});
            stavke.add(new String[]{L("Reči poruke", "Message words"), String.valueOf(1000L * reci)});
        }
        posebneUsluge(usluge, stavke);
        return ukupno(stavke);
    }

    private void iznosUGranicama(long iznos, long max) {
        if (iznos <= 0)
            throw los("Iznos mora biti veći od nule.", "The amount must be greater than zero.");
        if (iznos > max)
            throw los("Iznos prelazi najveći dozvoljeni (" + max / 100 + " din).", "The amount exceeds the maximum (" + max / 100 + " din).");
    }

    /** Adds a line for each #-separated special service code. */
    private void posebneUsluge(String kodovi, List<String[]> stavke) {
        for (String kod : kodovi.split("#")) {
            if (kod.trim().isEmpty())
                continue;
            PosebnaUsluga u = POSEBNE_USLUGE.stream().filter(x -> x.kod().equals(kod.trim())).findFirst().orElseThrow(() ->
                    los("Nepoznata posebna usluga " + kod + ".", "Unknown special service " + kod + "."));
            stavke.add(new String[]{L(u.sr(), u.en()), String.valueOf(u.cena())});
        }
    }

    /** Puts the total first: {"", total}; named lines are price items, unnamed ones are notes. */
    private static List<String[]> ukupno(List<String[]> stavke) {
        long sum = 0;
        for (String[] s : stavke)
            if (!s[0].isEmpty())
                sum += Long.parseLong(s[1]);
        stavke.add(0, new String[]{"", String.valueOf(sum)});
        return stavke;
    }

    private String postarinaOut(List<String[]> stavke) {
        StringBuilder cene = new StringBuilder(), napomene = new StringBuilder();
        for (String[] s : stavke.subList(1, stavke.size()))
            if (s[0].isEmpty())
                napomene.append(t("string", s[1]));
            else
                cene.append(e("CenovniStav", t("Naziv", s[0]), t("Iznos", s[1])));
        return e("PostarinaOut", t("Iznos", stavke.get(0)[1]), e("CenovniStavovi", cene.toString()), e("Napomene", napomene.toString()));
    }

    private Zemlja zemlja(String id) {
        if (id.isEmpty() || id.equals("0"))
            return null;
        return ZEMLJE.stream().filter(z -> z.id().equals(id)).findFirst().orElseThrow(() ->
                nema("Nepoznata zemlja odredišta (" + id + ").", "Unknown destination country (" + id + ")."));
    }

    // ---- lists (21, 22, 24)

    private String zemlje(Element in) {
        int tip = n(in, "TipSifarnika");
        if (tip < 0 || tip > 3)
            throw los("Nepoznat tip šifarnika " + tip + ".", "Unknown list type " + tip + ".");
        List<Zemlja> lista = new ArrayList<>();
        for (Zemlja z : ZEMLJE)
            if (z.tipovi().contains(String.valueOf(tip)))
                lista.add(z);
        lista.sort(Comparator.comparing(z -> L(z.sr(), z.en())));
        return e("GetZemljaOut", e("Zemlje", lista(lista, z -> e("Zemlja", t("Id", z.id()), t("Naziv", L(z.sr(), z.en())), t("Oznaka", z.oznaka())))));
    }

    private String stopeMase(Element in) {
        int idRukovanje = n(in, "IdRukovanje");
        StringBuilder sb = new StringBuilder();
        if (idRukovanje == PE_BOX) {
            int idBox = n(in, "IdPeBoxTip");
            PeBoxTip box = PE_BOX_TIPOVI.stream().filter(b -> b.id() == idBox).findFirst().orElseThrow(() ->
                    los("Nepoznat tip PE BOX-a.", "Unknown PE box type."));
            sb.append(e("StopaMase", t("MasaOd", 1), t("MasaDo", box.maxMasa())));
        } else {
            Rukovanje r = RUKOVANJA.stream().filter(x -> x.id() == idRukovanje).findFirst().orElseThrow(() ->
                    los("Nepoznata vrsta rukovanja " + idRukovanje + ".", "Unknown handling " + idRukovanje + "."));
            int od = 1;
            for (int granica : GRANICE[r.skala()]) {
                if (od > r.maxMasa())
                    break;
                sb.append(e("StopaMase", t("MasaOd", od), t("MasaDo", Math.min(granica, r.maxMasa()))));
                od = granica + 1;
            }
        }
        return e("GetStopaMaseOut", e("StopeMase", sb.toString()));
    }

    private String vrsteIsprava(Element in) {
        if (n(in, "VrstaPosla") != VRSTA_POSLA)
            throw los("Nepoznata vrsta posla.", "Unknown business type.");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < VRSTE_ISPRAVA.length; i++)
            sb.append(e("VrstaIsprave", t("Id", i + 1), t("Naziv", L(VRSTE_ISPRAVA[i][0], VRSTE_ISPRAVA[i][1]))));
        return e("VrstaIspraveOut", e("Vrste", sb.toString()));
    }

    // ---- contact (42), map (45, 46), tracking (63)

    private String komentar(Element in) {
        if (v(in, "Komentar").isEmpty())
            throw los("Komentar je obavezan.", "The comment is required.");
        String email = v(in, "EmailAdresa");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))
            throw los("Neispravna e-mail adresa.", "Invalid e-mail address.");
        return "<KontaktPosaljiKomentarOut />";
    }

    private String gisObjekat(Element in) {
        int tip = n(in, "Tip"), id = n(in, "Id");
        Objekat o = OBJEKTI.stream().filter(x -> x.tip() == tip && x.id() == id).findFirst().orElseThrow(() ->
                nema("Objekat nije pronađen.", "The location was not found."));
        StringBuilder usluge = new StringBuilder();
        for (char c : o.usluge().toCharArray())
            usluge.append(t("Usluga", L(USLUGE_OBJEKTA[c - '0'][0], USLUGE_OBJEKTA[c - '0'][1])));
        return e("GISObjekatOut", t("Tip", o.tip()), t("Id", o.id()), t("Naziv", o.naziv()), t("Naselje", o.naselje()),
                t("Adresa", o.adresa()), t("RadnoVreme", o.radnoVreme().equals("0") ? "" : o.radnoVreme()),
                t("RadnoVremeBankomata", o.radnoVremeBankomata()), t("Telefon", o.telefon()), e("Usluge", usluge.toString()));
    }

    private String gisLokacije() {
        List<String> redovi = new ArrayList<>();
        for (Objekat o : OBJEKTI)
            redovi.add(String.join("&", String.valueOf(o.tip()), String.valueOf(o.id()), o.lon(), o.lat(), o.naziv(), o.naselje(),
                    o.adresa(), o.radnoVreme(), o.radnoVremeBankomata().isEmpty() ? "0" : o.radnoVremeBankomata()));
        String danas = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM"));
        return e("GISLokacijeOut", t("Podaci", String.join("$", redovi)), t("Praznik", PRAZNICI.contains(danas) ? "1" : "0"));
    }

    private String kretanja(Element in) {
        String broj = v(in, "PrijemniBroj").toUpperCase(Locale.ROOT);
        int vrsta = n(in, "VrstaUsluge");
        if (broj.isEmpty())
            throw los("Unesite broj pošiljke.", "Enter the shipment number.");
        Posiljka p = POSILJKE.stream().filter(x -> x.broj().equals(broj) && x.vrstaUsluge() == vrsta).findFirst().orElseThrow(() ->
                nema("Pošiljka sa brojem " + broj + " nije pronađena.", "No shipment with number " + broj + " was found."));
        return e("TTKretanjeOut",
                e("OtkupniDokumenti", lista(List.of(p.dokumenti()), d -> e("OtkupniDokument", t("Vrsta", d[0]), t("Broj", d[1])))),
                e("Kretanja", lista(List.of(p.dogadjaji()), d -> e("TTKretanje",
                        t("Status", L(STATUSI[Integer.parseInt(d[0])][0], STATUSI[Integer.parseInt(d[0])][1])), t("Mesto", d[2]),
                        t("Datum", d[1]), t("StatusSifra", d[0]), t("Potpisnik", d[4]), t("Faza", FAZE[Integer.parseInt(d[0])]),
                        t("MestoDo", d[3]), t("Retur", "0"), t("Privremen", d[5]), t("PrijemniBroj", p.broj())))),
                p.brojOtk() == null ? "" : t("BrojPosiljkeOTK", p.brojOtk()));
    }

    // ---- helpers

    private String L(String sr, String en) {
        return eng ? en : sr;
    }

    private static Greska los(String sr, String en) {
        return new Greska("1", sr, en);
    }

    private static Greska nema(String sr, String en) {
        return new Greska("2", sr, en);
    }

    private static String rezultat(String poruka, String porukaKorisnik, String info) {
        return "<Rezultat><Poruka>" + esc(poruka) + "</Poruka><PorukaKorisnik>" + esc(porukaKorisnik) + "</PorukaKorisnik><Info>"
                + esc(info) + "</Info></Rezultat>";
    }

    /** Re-writes an XML string indented (element children at odd indexes, as the app reads them). */
    private static String pretty(String xml) {
        StringBuilder sb = new StringBuilder();
        WrapperServiceServer.write(parse(xml), "", sb);
        return sb.toString();
    }

    private static String e(String name, String... children) {
        return "<" + name + ">" + String.join("", children) + "</" + name + ">";
    }

    private static String t(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    private static <T> String lista(List<T> items, Function<T, String> f) {
        StringBuilder sb = new StringBuilder();
        for (T x : items)
            sb.append(f.apply(x));
        return sb.toString();
    }

    private static <T> List<T> limit(List<T> list, int max) {
        return max > 0 && list.size() > max ? list.subList(0, max) : list;
    }

    private static boolean pocinje(String naziv, String prefiks) {
        return naziv.toLowerCase(Locale.ROOT).startsWith(prefiks.toLowerCase(Locale.ROOT));
    }

    /** The first element of that name below parent, or null. */
    private static Element el(Element parent, String name) {
        return parent == null ? null : (Element) parent.getElementsByTagName(name).item(0);
    }

    /** The trimmed text of the first element of that name below parent, or "". */
    private static String v(Element parent, String name) {
        Element x = el(parent, name);
        return x == null ? "" : x.getTextContent().trim();
    }

    private static void postavi(Element parent, String name, String value) {
        Element x = el(parent, name);
        if (x == null)
            x = (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
        x.setTextContent(value);
    }

    private String obavezno(Element in, String name, String sr, String en) {
        String s = v(in, name);
        if (s.isEmpty())
            throw los("Polje " + sr + " je obavezno.", "The field " + en + " is required.");
        return s;
    }

    private static int n(Element in, String name) {
        return (int) ln(in, name);
    }

    private static long ln(Element in, String name) {
        String s = v(in, name);
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException ex) {
            throw los("Neispravna vrednost polja " + name + ": " + s + ".", "Invalid value of " + name + ": " + s + ".");
        }
    }

    /** A PozivnicaIn document as the app writes it, for the seeded invitations. */
    private static String pozivnica(String tip, int rukovanje, int box, int masa, int vrednost, int otkupnina, String vrstaDokumenta,
                                    String opis, String usluge, String datum, String vreme, String broj,
                                    String posiljalac, String primalac, String preuzimanje, String isprava) {
        return e("PozivnicaIn", t("TipPozivnice", tip), t("IdNacinPlacanja", 1), t("PrijemniBroj", broj), t("OpisSadrzine", opis),
                t("Napomena", ""), t("DelovodniBrojUgovora", ""), t("VrstaOtkupnogDokumenta", vrstaDokumenta),
                e("OtkupniNalozi", e("OtkupniNalog", t("Iznos", otkupnina), t("SvrhaUplate", otkupnina > 0 ? "189" : ""),
                        t("TekuciRacun", otkupnina > 0 ? "160000000012345678" : ""), t("ModelPozivaNaBroj", ""), t("PozivNaBroj", ""))),
                t("IdRukovanje", rukovanje), t("IdPeBoxTip", box), t("Masa", masa), t("Vrednost", vrednost), t("Otkupnina", otkupnina),
                t("PosebneUsluge", usluge), t("DatumPreuzimanja", datum), t("VremePreuzimanja", vreme),
                posiljalac, primalac, preuzimanje, isprava);
    }

    private static String korisnik(String uloga, String naziv, int idNaselje, int idUlica, String broj, String telefon) {
        Naselje n = NASELJA.stream().filter(x -> x.id() == idNaselje).findFirst().get();
        Ulica u = ULICE.stream().filter(x -> x.id() == idUlica).findFirst().get();
        return e(uloga, t("Naziv", naziv), e("Adresa", t("IdNaselje", idNaselje), t("Naselje", n.naziv()), t("IdUlica", idUlica),
                t("Ulica", u.naziv()), t("BrojPodbroj", broj), t("Sprat", ""), t("Stan", ""), t("PostanskiBroj", n.postanskiBroj()),
                t("Opis", "")), t("KontaktTelefon", telefon), t("KontaktOsoba", ""));
    }
}
