// Stand-in server replacing the remote WrapperService, for runs and tests: its small data set.
package wrapperservice;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** Fixed reference data. Money is in para (1/100 din), mass in grams. */
final class Podaci {
    record Naselje(int id, String naziv, String postanskiBroj) {}
    record Ulica(int id, int idNaselje, String naziv, String pak, int maxBroj) {}
    /** tipovi: the TipSifarnika codes (0-3) whose lists contain the country; zona 1-3 scales prices. */
    record Zemlja(String id, String oznaka, String sr, String en, int zona, String tipovi) {}
    /** skala 0 = letter brackets, 1 = parcel brackets; procenat scales that scale's prices. */
    record Rukovanje(int id, int skala, int procenat, int maxMasa) {}
    record PeBoxTip(int id, String naziv, int maxMasa, int maxVrednost, int cena) {}
    record PosebnaUsluga(String kod, int cena, String sr, String en) {}
    /**
     * usluge: indexes into USLUGE_OBJEKTA. radnoVreme "0" marks a closed office (grey map icon; type 45
     * then sends empty hours); an empty radnoVremeBankomata (no ATM) goes out as "0" in the map rows.
     */
    record Objekat(int tip, int id, String lon, String lat, String naziv, String naselje, String adresa,
                   String radnoVreme, String radnoVremeBankomata, String telefon, String usluge) {}
    /** dogadjaji: {statusSifra, datum, mesto, mestoDo, potpisnik, privremen}; dokumenti: {vrsta, broj}. */
    record Posiljka(String broj, int vrstaUsluge, String[][] dogadjaji, String[][] dokumenti, String brojOtk) {}

    static final List<Naselje> NASELJA = List.of(
            new Naselje(1, "Beograd", "11000"), new Naselje(2, "Kragujevac", "34000"),
            new Naselje(3, "Novi Sad", "21000"), new Naselje(4, "Niš", "18000"),
            new Naselje(5, "Kraljevo", "36000"), new Naselje(6, "Kruševac", "37000"));

    static final List<Ulica> ULICE = List.of(
            new Ulica(101, 1, "Bulevar kralja Aleksandra", "118101", 500), new Ulica(102, 1, "Knez Mihailova", "110101", 60),
            new Ulica(103, 1, "Takovska", "110305", 50), new Ulica(104, 1, "Kneza Miloša", "110602", 100),
            new Ulica(201, 2, "Kralja Petra I", "340101", 80), new Ulica(202, 2, "Kneza Miloša", "340205", 120),
            new Ulica(203, 2, "Save Kovačevića", "340310", 40),
            new Ulica(301, 3, "Bulevar oslobođenja", "210101", 150), new Ulica(302, 3, "Zmaj Jovina", "210102", 40),
            new Ulica(401, 4, "Obrenovićeva", "180101", 70), new Ulica(402, 4, "Vožda Karađorđa", "180102", 90),
            new Ulica(501, 5, "Omladinska", "360101", 60), new Ulica(601, 6, "Vidovdanska", "370101", 200));

    static final List<Zemlja> ZEMLJE = List.of(
            new Zemlja("40", "AT", "Austrija", "Austria", 1, "0123"), new Zemlja("276", "DE", "Nemačka", "Germany", 1, "0123"),
            new Zemlja("191", "HR", "Hrvatska", "Croatia", 1, "013"), new Zemlja("756", "CH", "Švajcarska", "Switzerland", 2, "012"),
            new Zemlja("380", "IT", "Italija", "Italy", 2, "03"), new Zemlja("840", "US", "Sjedinjene Američke Države", "United States", 3, "02"),
            new Zemlja("36", "AU", "Australija", "Australia", 3, "02"));
    static final int[] ZONA_PROCENAT = {0, 100, 150, 250};

    /** Upper bounds of the mass brackets and their prices, per scale. */
    static final int[][] GRANICE = {{20, 100, 250, 500, 1000, 2000}, {500, 1000, 2000, 5000, 10000, 20000, 30000}};
    static final int[][] CENE = {{2700, 4300, 6100, 9200, 13800, 20500}, {26000, 31000, 37000, 46000, 61000, 86000, 112000}};

    static final List<Rukovanje> RUKOVANJA = List.of(
            // letters, postcards, printed matter (national / international)
            new Rukovanje(1, 0, 100, 2000), new Rukovanje(2, 0, 300, 2000), new Rukovanje(3, 0, 80, 20), new Rukovanje(4, 0, 250, 20),
            new Rukovanje(10, 0, 70, 2000), new Rukovanje(19, 0, 200, 2000), new Rukovanje(77, 0, 150, 2000),
            new Rukovanje(64, 0, 190, 2000), new Rukovanje(6, 0, 450, 2000), new Rukovanje(7, 0, 250, 2000), new Rukovanje(8, 0, 550, 2000),
            new Rukovanje(65, 0, 170, 20), new Rukovanje(23, 0, 400, 20), new Rukovanje(67, 0, 160, 2000), new Rukovanje(21, 0, 350, 2000),
            new Rukovanje(78, 0, 200, 2000), new Rukovanje(79, 0, 260, 2000),
            // parcels, express and international parcel services
            new Rukovanje(83, 1, 100, 30000), new Rukovanje(22, 1, 400, 20000), new Rukovanje(27, 1, 60, 30000),
            new Rukovanje(29, 1, 130, 30000), new Rukovanje(30, 1, 180, 30000), new Rukovanje(55, 1, 300, 10000),
            new Rukovanje(59, 1, 250, 10000), new Rukovanje(58, 1, 110, 30000), new Rukovanje(71, 1, 100, 30000),
            new Rukovanje(56, 1, 120, 30000), new Rukovanje(45, 1, 500, 20000), new Rukovanje(53, 1, 350, 30000),
            new Rukovanje(75, 1, 300, 20000));
    static final int PE_BOX = 76;

    static final List<PeBoxTip> PE_BOX_TIPOVI = List.of(
            new PeBoxTip(1, "PE BOX S", 2000, 1000000, 30000), new PeBoxTip(2, "PE BOX M", 5000, 2000000, 40000),
            new PeBoxTip(3, "PE BOX L", 10000, 5000000, 55000), new PeBoxTip(4, "PE BOX XL", 20000, 10000000, 75000));

    static final List<PosebnaUsluga> POSEBNE_USLUGE = List.of(
            new PosebnaUsluga("AR", 12000, "Povratnica", "Return receipt"),
            new PosebnaUsluga("LU", 9000, "Lično uručenje", "Delivery in person"),
            new PosebnaUsluga("SMS", 3000, "SMS obaveštenje", "SMS notification"),
            new PosebnaUsluga("VD", 4000, "Vrednosna pošiljka", "Declared value"),
            new PosebnaUsluga("PDK", 10000, "Povratna dokumentacija", "Return documents"),
            new PosebnaUsluga("PO", 5000, "Popunjavanje obrasca", "Form filling"),
            new PosebnaUsluga("PP", 8000, "Pakovanje pošiljke", "Packaging"),
            new PosebnaUsluga("IZD", 6000, "Posebno rukovanje", "Special handling"),
            new PosebnaUsluga("OTK", 6000, "Otkupna pošiljka", "Cash on delivery"),
            new PosebnaUsluga("AV", 20000, "Avionski prevoz", "Air transport"),
            new PosebnaUsluga("WUS", 5000, "Poruka uz transfer", "Message with the transfer"),
            new PosebnaUsluga("DOS", 9000, "Isplata na adresu", "Payment at the address"),
            new PosebnaUsluga("LX", 30000, "Luksuzni blanket", "Luxury form"),
            new PosebnaUsluga("CAR", 40000, "Carinsko posredovanje", "Customs clearance"));

    /** PFU services (type 13): {IdUsluga, base fee, per-mille of the amount}. */
    static final int[][] PFU = {{43, 4500, 5}, {44, 9000, 10}, {99, 6000, 7}, {226, 12000, 15}};
    static final String[][] PFU_NAZIVI = {{"Uplatnica", "Payment order"}, {"Poštanska uputnica", "Postal order"},
            {"PostNet uputnica", "PostNet order"}, {"Cash Express uputnica", "Cash Express order"}};

    /** ID document types for VrstaPosla 16; the id is the position + 1. */
    static final String[][] VRSTE_ISPRAVA = {{"Lična karta", "Identity card"}, {"Pasoš", "Passport"}, {"Vozačka dozvola", "Driving licence"}};
    static final int VRSTA_POSLA = 16;

    static final String[][] USLUGE_OBJEKTA = {{"Prijem i uručenje pošiljaka", "Sending and receiving mail"},
            {"Platni promet", "Payment services"}, {"Western Union", "Western Union"}, {"Bankomat", "ATM"}, {"Prodaja maraka", "Stamps"}};

    static final List<Objekat> OBJEKTI = List.of(
            new Objekat(12, 340001, "20.9015", "44.0898", "34000 Kragujevac", "Kragujevac", "Kralja Petra I 5",
                    "0-0800:1900#6-0800:1400", "0-0000:2359#6-0000:2359#7-0000:2359", "034300100 034300101", "01234"),
            new Objekat(1, 340002, "20.8900", "44.0810", "34101 Kragujevac", "Kragujevac", "Kneza Miloša 12",
                    "0", "", "034300200", "04"),
            new Objekat(3, 340003, "20.9050", "44.0920", "34103 Kragujevac", "Kragujevac", "Save Kovačevića 3",
                    "0-0900:1700#8-0900:1200", "", "034300300", "1"),
            new Objekat(12, 110001, "20.4612", "44.8125", "11000 Beograd", "Beograd", "Takovska 2",
                    "0-0700:2000#6-0800:1500#7-0900:1300", "0-0000:2359", "011300100", "01234"),
            new Objekat(1, 210001, "19.8452", "45.2551", "21000 Novi Sad", "Novi Sad", "Bulevar oslobođenja 20",
                    "0-0800:1900#6-0800:1300", "", "021300100", "014"),
            new Objekat(1, 180001, "21.8958", "43.3209", "18000 Niš", "Niš", "Obrenovićeva 8",
                    "1-0800:1600#2-0800:1600#3-0800:1600#4-0800:1600#5-0800:1500", "", "018300100", "02"));

    /** Public holidays (dd.MM) for the map's Praznik flag. */
    static final List<String> PRAZNICI = List.of("01.01", "02.01", "07.01", "15.02", "16.02", "01.05", "02.05", "11.11");

    static final String[][] STATUSI = {{}, {"Prijem", "Accepted"}, {"Otprema", "Dispatch"}, {"Prispeće", "Arrival"},
            {"Uručenje", "Delivered"}, {"Na dostavi", "Out for delivery"}, {"Uplata", "Payment received"}, {"Isplata", "Paid out"}};
    static final String[] FAZE = {"", "1", "2", "2", "4", "3", "1", "4"};

    static final List<Posiljka> POSILJKE = List.of(
            new Posiljka("PE123456789RS", 1, new String[][]{
                    {"1", "03.03.2025 09:15", "Beograd", "", "", ""}, {"2", "03.03.2025 17:40", "Beograd", "Kragujevac", "", ""},
                    {"3", "04.03.2025 06:10", "Kragujevac", "", "", ""}, {"5", "04.03.2025 08:30", "Kragujevac", "", "", ""},
                    {"4", "04.03.2025 11:05", "Kragujevac", "", "Jovana Jovanović", ""}},
                    new String[][]{{"P", "UP000000017RS"}}, null),
            new Posiljka("UP000000017RS", 4, new String[][]{
                    {"6", "04.03.2025 11:05", "Kragujevac", "", "", ""}, {"2", "04.03.2025 18:00", "Kragujevac", "Beograd", "", ""},
                    {"7", "05.03.2025 10:20", "Beograd", "", "Marko Marković", ""}},
                    new String[0][], "PE123456789RS"),
            new Posiljka("PE987654321RS", 1, new String[][]{
                    {"1", "12.03.2025 10:00", "Novi Sad", "", "", ""}, {"2", "12.03.2025 16:30", "Novi Sad", "Niš", "", ""},
                    {"3", "13.03.2025 07:45", "Niš", "", "", "*"}}, new String[0][], null),
            new Posiljka("TG000000012RS", 2, new String[][]{
                    {"1", "05.03.2025 12:00", "Beograd", "", "", ""}, {"4", "05.03.2025 14:20", "Novi Sad", "", "Ana Anić", ""}},
                    new String[0][], null),
            new Posiljka("EN000000023RS", 3, new String[][]{
                    {"6", "06.03.2025 09:00", "Niš", "", "", ""}, {"7", "06.03.2025 09:30", "Kraljevo", "", "Milan Milić", ""}},
                    new String[0][], null));

    static final String[] KONTAKT = {
            "Korisnički servis: 0800 100 300 (radnim danima 08-20h)\nE-pošta: podrska@service.example\nAdresa: Takovska 2, 11000 Beograd",
            "Customer service: +381 800 100 300 (workdays 8am-8pm)\nE-mail: support@service.example\nAddress: Takovska 2, 11000 Belgrade"};
    static final String[] O_NAMA = {
            "Pošta prenosi pisma, pakete i novac širom zemlje i sveta, na više od 1.500 šaltera.",
            "The Post carries letters, parcels and money across the country and the world, at more than 1,500 counters."};

    /** Three small PNG pictures for the About screen, drawn here and Base64-encoded. */
    static final List<String> SLIKE = List.of(
            png((x, y) -> y < 11 ? 0xC6363C : y < 22 ? 0x0C4076 : 0xFFFFFF),
            png((x, y) -> Math.abs(x - 2 * y) < 3 || Math.abs(95 - x - 2 * y) < 3 ? 0x0C4076 : 0xF4F4F4),
            png((x, y) -> (x - 24) * (x - 24) + (y - 16) * (y - 16) < 100 ? 0xFFD200 : 0x0C4076));

    interface Boja { int rgb(int x, int y); }

    private static String png(Boja boja) {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 32; y++)
                image.setRGB(x, y, boja.rgb(x, y));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Podaci() {}
}
