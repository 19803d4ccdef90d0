/*
 * Sends one request to a SOAP web service on a background thread and hands the parsed reply to the
 * screen that asked for it. CallWebService takes a screen tag, a transaction type and an input
 * object. It builds two XML strings by reflecting over declared fields: one describing the client
 * from app settings and device data, and one from the input object. It sends both, with a fresh
 * random transaction id, in a single Transakcija request. The reply's result code picks the path:
 * "0" parses xmlOut into an output object chosen by the same type string and then reads a Rezultat
 * from xmlRezultat, while any other code reads only the Rezultat. Every step appends to the shared
 * responseObject list, and onPostExecute routes that whole list by its first slot.
 */
package rs.fenlevik.pttandroidapp;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Xml;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

/**
 * The varargs parameters go unchanged to CallWebService, and the list it returns becomes the
 * argument of onPostExecute on the UI thread.
 */
public class MyAsyncTask extends AsyncTask<Object, Integer, ArrayList<Object>> {
    /**
     * The web service address: the "endpoint" key of the app settings, or this default when unset.
     * Runs and tests put the address of a local stand-in server there.
     */
    static String endpoint()
    {
        // The setting is read on every request, so changing the endpoint affects the next call
        // without recreating the task. The value is resolved only after both XML strings are
        // built.
        return MainActivity.settings.getString("endpoint", "https://ws.service.example/WrapperService.asmx");
    }

    /**
     * Holds the reply in a fixed order: screen tag, transaction type, result code string, then the
     * payload object and a Rezultat. On a non-zero code the Rezultat takes the payload's place.
     * When the call or reply parsing throws, "-1" follows whatever is already there. Because this
     * is an instance field, calling CallWebService twice on one task appends the second call's
     * entries after the first's, so each task instance should serve one request.
     */
    ArrayList<Object> responseObject = new ArrayList<Object>();

    @Override
    protected ArrayList<Object> doInBackground(Object... objects) {
        // Runs on the AsyncTask worker thread, which keeps the network call and XML work off the
        // UI thread. CallWebService catches Exception itself and hands back the list, which may be
        // empty.
        return CallWebService(objects);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPreExecute() {

    }


    /**
     * AsyncTask calls this on the UI thread with the list produced by doInBackground, so the
     * screen handlers below run on the thread that may touch views.
     */
    @Override
    protected void onPostExecute(ArrayList<Object> object) {
        // The catch also covers an empty list, where get(0) throws because the call failed before
        // the screen tag was stored, and any exception thrown by a screen's handler.
        try{
            // Slot 0 holds ObjectList[0] exactly as the caller passed it. Its string form picks
            // the handler, and a tag that matches no case leaves the result unused without any
            // error.
            switch (object.get(0).toString())
            {
                // Each case builds a new instance of the named screen class and passes it the
                // whole list, not just the payload, so the handler can also read the transaction
                // type, the result code and the Rezultat.
                case "Contact":                  new ContactActivity().UseWebServiceResponse(object); break;
                case "FindPost":                 new FindPostActivity().UseWebServiceResponse(object); break;
                case "Settings":                 new SettingsActivity().UseWebServiceResponse(object); break;
                case "SendPeShipment":           new SendPeShipmentActivity().UseWebServiceResponse(object); break;
                case "TrackShipment":            new TrackShipmentActivity().UseWebServiceResponse(object); break;
                case "PriceCalculator":          new PriceCalculatorActivity().UseWebServiceResponse(object); break;
                case "Search":                   new SearchActivity().UseWebServiceResponse(object); break;
                case "About":                    new AboutActivity().UseWebServiceResponse(object); break;
                case "InvitationDetails":        new InvitationDetails().UseWebServiceResponse(object); break;
            }
        }catch(Exception exception){exception.printStackTrace();}
    }

    /**
     * Expects ObjectList[0] to be the screen tag, ObjectList[1] a transaction type whose toString
     * matches a case below, and ObjectList[2] an instance of the input class that case casts to.
     * ObjectList[2] is read only when the type has an input case. A wrong class or a too-short
     * array throws before anything is added, so the returned list is empty.
     */
    public ArrayList<Object> CallWebService(Object... ObjectList)
    {
        // The outer try covers building both XML strings and preparing the request. A failure
        // there is printed and the list is returned as it stands, which is empty because the
        // routing slots are added only after the request is prepared.
        try
        {
            //--    Serializacija objekata u xml
            XmlSerializer ForXMLSerialization = Xml.newSerializer();
            String SerializedXMLString = "";

            //--    Kreiranje instance klijent objekta
            Klijent klijent = new Klijent();
            // Any stored language other than "sr", including the empty default, selects "ENG";
            // only "sr" gives "LAT". For example, a fresh install with no language preference
            // sends "ENG".
            klijent.setJezik(MainActivity.settings.getString("language", "") != null && !MainActivity.settings.getString("language", "").equals("sr") ? "ENG" : "LAT");
            // The device type id is always the string "3", and the device, model and OS release
            // come from android.os.Build, so each request reports the handset it was sent from.
            klijent.setIdTipUredjaja("3");
            klijent.setNazivUredjaja(Build.DEVICE);
            klijent.setModelUredjaja(Build.MODEL);
            klijent.setVerzijaOS(Build.VERSION.RELEASE);
            // appVersion is read from MainActivity's static field at call time, so it must be set
            // before any request is made.
            klijent.setVerzijaAplikacije(MainActivity.appVersion);
            // IPAdresa is always sent as an empty string, and it is still written as an element by
            // the field loop below.
            klijent.setIPAdresa("");
            String email = MainActivity.settings.getString("email", "");
            // With no stored email, the fixed guest address becomes the username, so the Username
            // value is non-empty whether or not the user has signed in.
            klijent.setUsername(email.equals("")?"guest@service.example" :email);

            //--    Pokretanje serijalizacije
            StringWriter writer = new StringWriter();
            // The serializer writes into an in-memory StringWriter. It is later pointed at a new
            // writer for the input object, so one serializer instance produces two separate
            // documents one after the other.
            ForXMLSerialization.setOutput(writer);
            // Writes the XML declaration with encoding UTF-8 and standalone set to yes. The
            // encoding only labels the text, because the output stays a Java string until ksoap2
            // sends it.
            ForXMLSerialization.startDocument("UTF-8", true);
            // The Klijent root encloses one child per serialized field. The service receives this
            // document as the xmlKlijent property.
            ForXMLSerialization.startTag("", "Klijent");

            //--    Popunjavanje XML-a za klasu KLIJENT
            for (Field field : Klijent.class.getDeclaredFields())
            {
                // Password and Geolokacija are never written, whatever they hold. Every other
                // declared field of Klijent becomes one child element named exactly like the
                // field, in the order getDeclaredFields returns, which Java does not promise to
                // match declaration order.
                if(field.getName().equals("Password") || field.getName().equals("Geolokacija"))
                    continue;

                // Element names come straight from Java field names, so renaming a Klijent field
                // renames the element the service receives.
                ForXMLSerialization.startTag("", field.getName());

                // A null field still produces its element, closed with no text, so the receiver
                // sees every field name. A non-null value is written as its toString text.
                if(field.get(klijent) != null)
                    ForXMLSerialization.text(field.get(klijent).toString());

                ForXMLSerialization.endTag("", field.getName());
            }

            // Closing the root and then the document flushes everything into writer, so its text
            // is complete only after endDocument.
            ForXMLSerialization.endTag("", "Klijent");
            ForXMLSerialization.endDocument();

            // The finished client XML is kept here. The $change cleanup further down is applied to
            // it before it is sent.
            SerializedXMLString = writer.toString();


            //--    Dinamicko prosledjivanje vrednosti na osnovu prosledjenog ObjectList niza
            String parametri = ObjectList[1].toString();
            // Stays empty for a type with no input case, and is still sent as xmlIn in that case.
            String IN_XML = "";


            // The type's string form picks the input class. A type with no case here, such as 25,
            // 41, 43 or 46, leaves IN_XML empty, and ObjectList[2] is then never read.
            switch (parametri)
            {
                // Each simple case follows one pattern: cast ObjectList[2], start a new document
                // whose root is the class name, write one element per declared field (empty when
                // null), close the document and keep its text in IN_XML.
                case "3":    //----    GetNaseljeIn
                    // If the caller passes any other input type for type 3, the cast throws
                    // ClassCastException, and the outer catch ends the call with an empty list.
                    GetNaseljeIn getNaseljeIN = (GetNaseljeIn) ObjectList[2];
                    StringWriter getNaseljeInWriter = new StringWriter();
                    // Pointing the shared serializer at a new writer starts a fresh document; the
                    // client XML already copied out of writer is not affected.
                    ForXMLSerialization.setOutput(getNaseljeInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "GetNaseljeIn");

                    for (Field field : GetNaseljeIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(getNaseljeIN) != null)
                            ForXMLSerialization.text(field.get(getNaseljeIN).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "GetNaseljeIn");
                    ForXMLSerialization.endDocument();
                    // IN_XML holds the text of the GetNaseljeIn document only, declaration
                    // included, ready to be sent as xmlIn.
                    IN_XML = getNaseljeInWriter.toString();
                    break;

                // Type 4 serializes a GetUlicaIn under a GetUlicaIn root, one element per field,
                // following the same pattern as type 3.
                case "4": //----    GetUlicaIn
                    GetUlicaIn getUlicaIn = (GetUlicaIn) ObjectList[2];
                    StringWriter getUlicaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(getUlicaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "GetUlicaIn");

                    for (Field field : GetUlicaIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(getUlicaIn) != null)
                            ForXMLSerialization.text(field.get(getUlicaIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "GetUlicaIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = getUlicaInWriter.toString();
                    break;

                // Type 2 is the only input case with nested structure; the others are flat.
                case "2": //----    PozivnicaIn
                    // The Posiljalac, Primalac, Preuzimanje, OtkupniNalozi and LicnaIsprava fields
                    // of the PozivnicaIn become nested elements instead of one toString value, and
                    // every other field is written flat. If getTipPozivnice returns null, the
                    // Preuzimanje check throws and the call ends with an empty list.
                    PozivnicaIn pozivnicaIn = (PozivnicaIn) ObjectList[2];
                    StringWriter pozivnicaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(pozivnicaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PozivnicaIn");

                    for (Field field : PozivnicaIn.class.getDeclaredFields())
                    {
                        //Preuzimanje se preskace za tip pozivnice "P"
                        if(field.getName().equals("Preuzimanje") && pozivnicaIn.getTipPozivnice().equals("P"))
                            continue;

                        // Each flag tests a different name, so at most one is true for a given
                        // field. Together they send the five structured fields to the nested
                        // handling below.
                        boolean ima = field.getName().equals("Posiljalac");
                        boolean ima1 = field.getName().equals("Primalac");
                        boolean ima2 = field.getName().equals("Preuzimanje");
                        boolean ima3 = field.getName().equals("OtkupniNalozi");
                        boolean ima4 = field.getName().equals("LicnaIsprava");

                        // A field matching none of the five names skips to the flat branch at the
                        // end of the loop.
                        if(ima || ima1 || ima2 || ima3 || ima4)
                        {
                            // Assigned in every path through the Korisnik branch, so it is never
                            // read uninitialised.
                            Korisnik korisnik;
                            if(!ima3 && !ima4)    //  Ako su INPUT atributi - OtkupniNalozi ili Licna isprava, preskace deo gde se rade KORISNICI
                            {
                                // Picks the Korisnik that matches the field name. The final else
                                // is reached only for Preuzimanje, because OtkupniNalozi and
                                // LicnaIsprava go to the other branch.
                                if(field.getName().equals("Posiljalac"))
                                    korisnik = pozivnicaIn.getPosiljalac();
                                else if(field.getName().equals("Primalac"))
                                    korisnik = pozivnicaIn.getPrimalac();
                                else
                                    korisnik = pozivnicaIn.getPreuzimanje();

                                // Korisnik's declared fields become the children of the
                                // Posiljalac, Primalac or Preuzimanje element. A null Korisnik
                                // makes the field reads below throw, which ends the call with an
                                // empty list through the outer catch.
                                Field[] fields = Korisnik.class.getDeclaredFields();

                                // The wrapper element takes the PozivnicaIn field name, not the
                                // Korisnik class name, so the same Korisnik layout appears under
                                // three different parents.
                                ForXMLSerialization.startTag("", field.getName());
                                for (Field field1 : fields)
                                {
                                    // The Adresa field is expanded one more level into its own
                                    // declared fields instead of being written with toString. A
                                    // null Adresa makes field2.get throw and ends the call the
                                    // same way.
                                    if (field1.getName().equals("Adresa"))
                                    {
                                        Adresa adresa = korisnik.getAdresa();
                                        Field[] fields1 = Adresa.class.getDeclaredFields();

                                        // Adresa gets its own wrapper inside the Korisnik element,
                                        // so an address nests three levels below PozivnicaIn.
                                        ForXMLSerialization.startTag("", field1.getName());

                                        for (Field field2 : fields1)
                                        {
                                            // An address field that is null still gets an empty
                                            // element, as with flat fields.
                                            ForXMLSerialization.startTag("", field2.getName());
                                            if (field2.get(adresa) != null)
                                                ForXMLSerialization.text(field2.get(adresa).toString());
                                            ForXMLSerialization.endTag("", field2.getName());
                                        }

                                        ForXMLSerialization.endTag("", field1.getName());
                                    } else
                                    {
                                        // Every other Korisnik field is written as a single
                                        // element under the Korisnik wrapper.
                                        ForXMLSerialization.startTag("", field1.getName());

                                        // A null Korisnik field still leaves an empty element,
                                        // because the start and end tags are written either way.
                                        if (field1.get(korisnik) != null)
                                        {
                                            // U slucaju kada je u item preuzimanja - preuzimanje i sifra naziva razlicite od null
                                            if (field.getName().equals("Preuzimanje") && field1.getName().equals("Naziv"))
                                                ForXMLSerialization.text("test");
                                            else
                                                ForXMLSerialization.text(field1.get(korisnik).toString());
                                        }

                                        ForXMLSerialization.endTag("", field1.getName());
                                    }
                                }
                                // Closes the Posiljalac, Primalac or Preuzimanje wrapper after all
                                // Korisnik fields, with Adresa included in declaration-order
                                // position.
                                ForXMLSerialization.endTag("", field.getName());
                            }
                            else
                            {
                                // Writes one OtkupniNalog child per list entry inside the
                                // OtkupniNalozi element. An empty list gives an empty wrapper,
                                // while a null list throws in the loop and ends the call with an
                                // empty result.
                                if(field.getName().equals("OtkupniNalozi"))
                                {
                                    OtkupniNalog otkupniNalog;
                                    // The list is cast to ArrayList, so the getter must return
                                    // that class or the cast throws.
                                    ArrayList<OtkupniNalog> otkupniNalozi = (ArrayList<OtkupniNalog>) pozivnicaIn.getOtkupniNalozi();

                                    ForXMLSerialization.startTag("", field.getName());

                                    for(OtkupniNalog otkupniNalogItem : otkupniNalozi)
                                    {
                                        otkupniNalog = otkupniNalogItem;
                                        // The per-item element name is the fixed string
                                        // OtkupniNalog, while its children take the OtkupniNalog
                                        // field names.
                                        ForXMLSerialization.startTag("", "OtkupniNalog");

                                        // Each entry is written field by field, with null fields
                                        // left as empty elements.
                                        Field[] fields2 = OtkupniNalog.class.getDeclaredFields();

                                        for (Field field2 : fields2)
                                        {
                                            ForXMLSerialization.startTag("", field2.getName());

                                            if (field2.get(otkupniNalog) != null)
                                                ForXMLSerialization.text(field2.get(otkupniNalog).toString());

                                            ForXMLSerialization.endTag("", field2.getName());
                                        }

                                        ForXMLSerialization.endTag("", "OtkupniNalog");
                                    }

                                    // The wrapper is closed even when the list had no entries.
                                    ForXMLSerialization.endTag("", field.getName());
                                }
                                else if(!field.getName().equals("OtkupniNalozi"))
                                {
                                    // LicnaIsprava is the only field handled this way: when it is
                                    // null, no element at all is written, not even an empty one.
                                    LicnaIsprava licnaIsprava = pozivnicaIn.getLicnaIsprava();

                                    // When present, its declared fields go under a LicnaIsprava
                                    // wrapper, with null fields left as empty elements.
                                    if(licnaIsprava != null)
                                    {
                                        Field[] fields3 = LicnaIsprava.class.getDeclaredFields();

                                        ForXMLSerialization.startTag("", field.getName());
                                        for (Field field3 : fields3)
                                        {
                                            ForXMLSerialization.startTag("", field3.getName());

                                            if (field3.get(licnaIsprava) != null)
                                                ForXMLSerialization.text(field3.get(licnaIsprava).toString());

                                            ForXMLSerialization.endTag("", field3.getName());
                                        }
                                        ForXMLSerialization.endTag("", field.getName());
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Fields other than the five structured ones are written flat, as an
                            // empty element when null.
                            ForXMLSerialization.startTag("", field.getName());

                            if(field.get(pozivnicaIn) != null)
                                ForXMLSerialization.text(field.get(pozivnicaIn).toString());

                            ForXMLSerialization.endTag("", field.getName());
                        }
                    }

                    // The root closes after all fields, and its children follow the
                    // getDeclaredFields order of PozivnicaIn.
                    ForXMLSerialization.endTag("", "PozivnicaIn");
                    ForXMLSerialization.endDocument();
                    // IN_XML now holds the whole nested PozivnicaIn document for xmlIn.
                    IN_XML = pozivnicaInWriter.toString();
                    break;

                // Type 6 sends a ProveraAdreseIn flat under its own root. Its reply is read below
                // as a Pak and a PostanskiBroj.
                case "6": //----    ProveraAdreseIN
                    // The same cast rule applies: any other class passed for type 6 ends the call
                    // with an empty list.
                    ProveraAdreseIn proveraAdreseIn = (ProveraAdreseIn) ObjectList[2];

                    StringWriter proveraAdreseInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(proveraAdreseInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "ProveraAdreseIn");

                    for (Field field : ProveraAdreseIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(proveraAdreseIn) != null)
                            ForXMLSerialization.text(field.get(proveraAdreseIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "ProveraAdreseIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = proveraAdreseInWriter.toString();
                    break;

                // Type 8 sends a PretragaPozivnicaIn flat. Its reply is the nested invitation list
                // parsed further down.
                case "8": //----    PretragaPozivnicaIn
                    PretragaPozivnicaIn pretragaPozivnicaIn = (PretragaPozivnicaIn) ObjectList[2];

                    StringWriter pretragaPozivnicaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(pretragaPozivnicaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PretragaPozivnicaIn");

                    for (Field field : PretragaPozivnicaIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(pretragaPozivnicaIn) != null)
                            ForXMLSerialization.text(field.get(pretragaPozivnicaIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PretragaPozivnicaIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = pretragaPozivnicaInWriter.toString();
                    break;

                // Types 11 to 15 each send their own input class, here PostarinaPosiljkeIn, but
                // all five replies are read through the same PostarinaOut parsing below.
                case "11": //----    PostarinaPIn
                    PostarinaPosiljkeIn postarinaPosiljkeIn = (PostarinaPosiljkeIn) ObjectList[2];

                    StringWriter postarinaPosiljkeInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(postarinaPosiljkeInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PostarinaPosiljkeIn");

                    for (Field field : PostarinaPosiljkeIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(postarinaPosiljkeIn) != null)
                            ForXMLSerialization.text(field.get(postarinaPosiljkeIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PostarinaPosiljkeIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = postarinaPosiljkeInWriter.toString();
                    break;

                // Type 12 sends a PostarinaTelegramaIn under a root of that name. Its reply uses
                // the shared PostarinaOut layout.
                case "12": //----    PostarinaTIn
                    PostarinaTelegramaIn postarinaTelegramaIn = (PostarinaTelegramaIn) ObjectList[2];

                    StringWriter postarinaTelegramaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(postarinaTelegramaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PostarinaTelegramaIn");

                    for (Field field : PostarinaTelegramaIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(postarinaTelegramaIn) != null)
                            ForXMLSerialization.text(field.get(postarinaTelegramaIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PostarinaTelegramaIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = postarinaTelegramaInWriter.toString();
                    break;

                // Type 13 sends a PostarinaPFUIn, written flat field by field.
                case "13": //----    PostarinaPFUIn
                    PostarinaPFUIn postarinaPFUIn = (PostarinaPFUIn) ObjectList[2];

                    StringWriter postarinaPFUInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(postarinaPFUInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PostarinaPFUIn");

                    for (Field field : PostarinaPFUIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(postarinaPFUIn) != null)
                            ForXMLSerialization.text(field.get(postarinaPFUIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PostarinaPFUIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = postarinaPFUInWriter.toString();
                    break;

                // Type 14 sends a PostarinaMTNIn, written flat field by field.
                case "14": //----    PostarinaMTNIn
                    PostarinaMTNIn postarinaMTNIn = (PostarinaMTNIn) ObjectList[2];

                    StringWriter postarinaMTNInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(postarinaMTNInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PostarinaMTNIn");

                    for (Field field : PostarinaMTNIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(postarinaMTNIn) != null)
                            ForXMLSerialization.text(field.get(postarinaMTNIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PostarinaMTNIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = postarinaMTNInWriter.toString();
                    break;

                // Type 15 sends a PostarinaWUIn, written flat field by field.
                case "15": //----    PostarinaWUIn
                    PostarinaWUIn postarinaWUIn = (PostarinaWUIn) ObjectList[2];

                    StringWriter postarinaWUInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(postarinaWUInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "PostarinaWUIn");

                    for (Field field : PostarinaWUIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(postarinaWUIn) != null)
                            ForXMLSerialization.text(field.get(postarinaWUIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "PostarinaWUIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = postarinaWUInWriter.toString();
                    break;

                // Type 21 sends a GetZemljaIn. Its reply is read as a list of Zemlja rows.
                case "21": //----    GetZemljaIn
                    GetZemljaIn getZemljaIn = (GetZemljaIn) ObjectList[2];

                    StringWriter getZemljaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(getZemljaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "GetZemljaIn");

                    for (Field field : GetZemljaIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(getZemljaIn) != null)
                            ForXMLSerialization.text(field.get(getZemljaIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "GetZemljaIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = getZemljaInWriter.toString();
                    break;

                // Type 22 sends a GetStopaMaseIn. Its reply is read as a list of mass ranges.
                case "22": // ---- GetStopaMaseIn
                    GetStopaMaseIn getStopaMaseIn = (GetStopaMaseIn) ObjectList[2];

                    StringWriter GetStopaMaseInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(GetStopaMaseInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "GetStopaMaseIn");

                    for (Field field : GetStopaMaseIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(getStopaMaseIn) != null)
                            ForXMLSerialization.text(field.get(getStopaMaseIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "GetStopaMaseIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = GetStopaMaseInWriter.toString();
                    break;

                // Type 24 sends a VrstaIspraveIn. Its reply is read as a list of Id and Naziv
                // pairs.
                case "24": // ---- VrstaIspraveIn
                    VrstaIspraveIn vrstaIspraveIn = (VrstaIspraveIn) ObjectList[2];

                    StringWriter VrstaIspraveInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(VrstaIspraveInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "VrstaIspraveIn");

                    for (Field field : VrstaIspraveIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(vrstaIspraveIn) != null)
                            ForXMLSerialization.text(field.get(vrstaIspraveIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "VrstaIspraveIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = VrstaIspraveInWriter.toString();
                    break;

                // Type 31 sends a TTIn. Its reply is read as a list of TTDogadjaj events.
                case "31": // ---- TTIn
                    TTIn tTIn = (TTIn) ObjectList[2];

                    StringWriter TTInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(TTInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "TTIn");

                    for (Field field : TTIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(tTIn) != null)
                            ForXMLSerialization.text(field.get(tTIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "TTIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = TTInWriter.toString();
                    break;

                // Type 42 has an input case but no output case below, so a successful reply adds
                // only the result code and the Rezultat, with the Rezultat in slot 3.
                case "42": // ---- KontaktPosaljiKomentarIn
                    KontaktPosaljiKomentarIn kontaktPosaljiKomentarIn = (KontaktPosaljiKomentarIn) ObjectList[2];

                    StringWriter KontaktPosaljiKomentarInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(KontaktPosaljiKomentarInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "KontaktPosaljiKomentarIn");

                    for (Field field : KontaktPosaljiKomentarIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(kontaktPosaljiKomentarIn) != null)
                            ForXMLSerialization.text(field.get(kontaktPosaljiKomentarIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "KontaktPosaljiKomentarIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = KontaktPosaljiKomentarInWriter.toString();
                    break;

                // Type 45 sends a GISObjekatIn under a GISObjekatIn root. Its reply fills a single
                // GISObjekatOut.
                case "45": // ---- GISObjekatIn
                    GISObjekatIn GISObjekat2In = (GISObjekatIn) ObjectList[2];

                    StringWriter GISObjekat2InWriter = new StringWriter();
                    ForXMLSerialization.setOutput(GISObjekat2InWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "GISObjekatIn");

                    for (Field field : GISObjekatIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(GISObjekat2In) != null)
                            ForXMLSerialization.text(field.get(GISObjekat2In).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "GISObjekatIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = GISObjekat2InWriter.toString();
                    break;

                // Type 63 sends a TTKretanjeIn. Its reply fills both the OtkupniDokumenti and
                // Kretanja lists.
                case "63": // ---- TTKretanjeIn
                    TTKretanjeIn tTKretanjeIn = (TTKretanjeIn) ObjectList[2];

                    StringWriter TTKretanjeInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(TTKretanjeInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "TTKretanjeIn");

                    for (Field field : TTKretanjeIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(tTKretanjeIn) != null)
                            ForXMLSerialization.text(field.get(tTKretanjeIn).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "TTKretanjeIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = TTKretanjeInWriter.toString();
                    break;

                // Type 101 sends an AdresaIzPakaIn. Its reply fills one AdresaIzPakaOut.
                case "101": // ---- AdresaIzPakaIn
                    AdresaIzPakaIn AdresaIzPakaInput = (AdresaIzPakaIn) ObjectList[2];

                    StringWriter AdresaIzPakaInWriter = new StringWriter();
                    ForXMLSerialization.setOutput(AdresaIzPakaInWriter);
                    ForXMLSerialization.startDocument("UTF-8", true);
                    ForXMLSerialization.startTag("", "AdresaIzPakaIn");

                    for (Field field : AdresaIzPakaIn.class.getDeclaredFields())
                    {
                        ForXMLSerialization.startTag("", field.getName());

                        if(field.get(AdresaIzPakaInput) != null)
                            ForXMLSerialization.text(field.get(AdresaIzPakaInput).toString());

                        ForXMLSerialization.endTag("", field.getName());
                    }

                    ForXMLSerialization.endTag("", "AdresaIzPakaIn");
                    ForXMLSerialization.endDocument();
                    IN_XML = AdresaIzPakaInWriter.toString();
                    break;
            }

            //----    Generisanje raspona brojeva za unique TransactionID
            UUID uuid = UUID.randomUUID();

            //----    TransactionID
            String customUUID = uuid.toString();

            //----    Uklanjanje praznih polja iz XML TEXT DOC-a
            String praznoPolje = "<$change />";
            // The serializer writes a field with no text as a self-closing element. This removes
            // only that exact "<$change />" form, from both documents, so an empty element with
            // that name never reaches the service while every other empty element stays.
            SerializedXMLString = SerializedXMLString.replace(praznoPolje, "");
            IN_XML = IN_XML.replace(praznoPolje, "");

            //----    Popunjavanje SOAP objekta
            //----    Kreiranje instance TRANSAKCIJU -- iz WebService-a
            final String NAMESPACE = "http://service.example/webservices/";
            // The endpoint is resolved only after both documents are built; a missing setting
            // falls back to the default address in endpoint().
            final String BASIC_URL = endpoint();
            final String METHOD_NAME = "Transakcija";

            // A single Transakcija operation serves every transaction type, because the type
            // travels as a property rather than as a separate SOAP method.
            SoapObject Transakcija = new SoapObject(NAMESPACE, METHOD_NAME);

            // Properties are added in a fixed order, and ksoap2 writes them in that order inside
            // the request body.
            Transakcija.addProperty("xmlKlijent", SerializedXMLString);
            // servis is sent as the fixed number 11 for every request, whatever the transaction
            // type.
            Transakcija.addProperty("servis", 11);
            // idVrstaTransakcije carries ObjectList[1] itself, not its string form, so how ksoap2
            // serializes it depends on what the caller passed.
            Transakcija.addProperty("idVrstaTransakcije", ObjectList[1]);
            // A new random UUID string goes out with each call, so repeating a request sends a
            // different transaction id.
            Transakcija.addProperty("idTransakcija", customUUID);
            // xmlIn is empty for types without an input case; the service still receives the
            // property.
            Transakcija.addProperty("xmlIn", IN_XML);
            // xmlOut and xmlRezultat go out empty. The reply returns them filled, and they are
            // read back by the same names.
            Transakcija.addProperty("xmlOut", "");
            Transakcija.addProperty("xmlRezultat", "");

            // A SOAP 1.1 envelope wraps the Transakcija object as the outgoing body.
            SoapSerializationEnvelope enveloper = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet switches ksoap2 to the encoding that .NET web services expect, which matches
            // the .asmx default endpoint.
            enveloper.dotNet = true;
            enveloper.setOutputSoapObject(Transakcija);
            SSLConection.allowPostaSSL();
            // The transport posts to the endpoint resolved above.
            HttpTransportSE myAndroidHttpTranport = new HttpTransportSE(BASIC_URL);
            // With debug off, ksoap2 keeps no requestDump or responseDump for inspection after the
            // call.
            myAndroidHttpTranport.debug = false;
            // The SOAPAction header is the namespace followed by the method name, with no
            // separator added because the namespace already ends in a slash.
            String SOAP_ACTION = NAMESPACE + METHOD_NAME;

            //----    Prosledjivanje prvog parametra liste (screen iz kojeg je zvan wps)
            responseObject.add(ObjectList[0]);
            // Slots 0 and 1 are stored before the call, so onPostExecute can still route the
            // result when the request fails. A failure then adds "-1" as slot 2.
            responseObject.add(ObjectList[1]);

            //     Poziv web servisa
            try
            {
                // Exceptions from the call or from reading the reply land in the catch that
                // appends "-1" after whatever slots already exist.
                myAndroidHttpTranport.call(SOAP_ACTION, enveloper);

                // A reply with no body returns only the two routing slots, with no result code and
                // no Rezultat.
                if (enveloper.bodyIn == null)
                    return responseObject;

                // bodyIn is cast to SoapObject; a body of any other type throws and is reported as
                // "-1".
                SoapObject response = (SoapObject) enveloper.bodyIn;

                //----    Ucitavanje rezultata transakcije u Object
                responseObject.add(response.getProperty("TransakcijaResult").toString());

                // Only the exact string "0" counts as success. Any other code, for example "1",
                // takes the Rezultat-only branch.
                boolean uspesnoIzvrsenaTransakcija = response.getProperty("TransakcijaResult").toString().equals("0");
                // org is assigned only in the success branch. The failure branch returns, so the
                // type switch below only ever sees a parsed xmlOut document.
                Object org;
                DocumentBuilderFactory factory;
                DocumentBuilder builder;
                Document doc;
                Rezultat rezultat;
                Naselje naselje = null;
                PretragaPozivnicaOut pretragaPozivnicaOut;
                PozivnicaOut pozivnicaOut;

                if(uspesnoIzvrsenaTransakcija)
                {
                    // xmlOut must be well-formed XML. A parse error jumps to the catch that
                    // appends "-1" after the result code already in slot 2.
                    String outputXML = response.getProperty("xmlOut").toString();
                    factory = DocumentBuilderFactory.newInstance();
                    builder = factory.newDocumentBuilder();
                    StringBuilder xmlStringBuilder = new StringBuilder();
                    xmlStringBuilder.append("<?xml version=\"1.0\"?> <class> </class>");

                    // A fresh DocumentBuilder parses the text through a StringReader, so no
                    // charset decoding takes place here.
                    org = builder.parse(new InputSource(new StringReader(outputXML)));
                }
                else
                {
                    // On a non-zero code xmlOut is not read at all; the details come from
                    // xmlRezultat. A parse failure there also ends in "-1".
                    String outputXML = response.getProperty("xmlRezultat").toString();
                    factory = DocumentBuilderFactory.newInstance();
                    builder = factory.newDocumentBuilder();
                    StringBuilder xmlStringBuilder = new StringBuilder();
                    xmlStringBuilder.append("<?xml version=\"1.0\"?> <class> </class>");

                    // xmlRezultat is expected to hold Poruka, PorukaKorisnik and Info elements
                    // somewhere under its root.
                    doc = builder.parse(new InputSource(new StringReader(outputXML)));

                    // A Rezultat is created even when none of its texts can be read, so slot 3 is
                    // always filled on this path once the parse succeeds.
                    rezultat = new Rezultat();

                    try
                    {
                        // The three texts are read in order inside one try. A missing Poruka
                        // leaves PorukaKorisnik and Info unset too, and a missing PorukaKorisnik
                        // leaves Info unset.
                        rezultat.Poruka = doc.getDocumentElement().getElementsByTagName("Poruka").item(0).getChildNodes().item(0).getNodeValue();
                        rezultat.PorukaKorisnik = doc.getDocumentElement().getElementsByTagName("PorukaKorisnik").item(0).getChildNodes().item(0).getNodeValue();
                        rezultat.Info = doc.getDocumentElement().getElementsByTagName("Info").item(0).getChildNodes().item(0).getNodeValue();
                    }catch (Exception err){}

                    // On this path the Rezultat sits in slot 3, where a payload sits on success.
                    // Handlers can tell the two apart by the result code in slot 2.
                    responseObject.add(rezultat);
                    return responseObject;
                }

                //----    SWITCH nad prosledjenim parametrom za method
                String tipTransakcije = ObjectList[1].toString();

                // Chooses the output parser by the same type string that chose the input class. A
                // type with no case here, 42 among them, adds nothing, so the Rezultat added after
                // the switch takes slot 3.
                switch (tipTransakcije)
                {
                    // Type 3 returns parallel Naziv and Id lists that are combined into Naselje
                    // rows.
                    case "3":    //----GetNaseljeOut
                        //----    Ucitavanje LISTE Naseljea ( Naziv, Id )
                        GetNaseljeOut getNaseljeOut = new GetNaseljeOut();
                        doc = (Document) org;

                        //----    Naziv i Id se uparuju po indeksu
                        NodeList nNodes = doc.getDocumentElement().getElementsByTagName("Naziv");
                        NodeList nNodes2 = doc.getDocumentElement().getElementsByTagName("Id");

                        getNaseljeOut.Naselja = new ArrayList<Naselje>();

                        // The loop count is the number of Naziv elements. Entry i takes the i-th
                        // Naziv and the i-th Id anywhere in the document, so for two Naziv and two
                        // Id elements the second Naziv is paired with the second Id. A missing or
                        // non-numeric Id leaves that entry's Id unset but keeps its Naziv.
                        for (int i = 0; i < nNodes.getLength(); i++)
                        {
                            // A new Naselje is created for each row, so a failed read never
                            // carries over values from the previous row.
                            naselje = new Naselje();

                            try {naselje.Naziv = nNodes.item(i).getChildNodes().item(0).getNodeValue();
                                 naselje.Id = Integer.parseInt(nNodes2.item(i).getChildNodes().item(0).getNodeValue());
                            }
                            catch (Exception ex){}

                            // Rows are added even when both reads failed, so the list length
                            // always equals the number of Naziv elements.
                            getNaseljeOut.Naselja.add(naselje);
                        }

                        // The type-3 payload goes into slot 3, ahead of the Rezultat.
                        responseObject.add(getNaseljeOut);
                        break;
                    // Type 4 works like type 3 but reads three parallel lists.
                    case "4": //----GetUlicaOut
                        //----    Ucitavanje LISTE Ulica
                        GetUlicaOut getUlicaOut = new GetUlicaOut();
                        doc = (Document) org;

                        //----    Naziv, Id i IdNaselje se uparuju po indeksu
                        NodeList nodesUlica1  = doc.getDocumentElement().getElementsByTagName("Naziv");
                        NodeList nodesUlica2  = doc.getDocumentElement().getElementsByTagName("Id");
                        NodeList nodesUlica3  = doc.getDocumentElement().getElementsByTagName("IdNaselje");

                        getUlicaOut.Ulice = new ArrayList<Ulica>();

                        // The row count comes from Naziv alone. If the Id or IdNaselje list is
                        // shorter, reads for the extra rows throw and leave those fields unset,
                        // but the rows are kept.
                        int brojIteracija = nodesUlica1.getLength();

                        for (int i = 0; i < brojIteracija; i++)
                        {
                            Ulica ulica = new Ulica();
                            // Reads stop at the first failing field, so a bad Id leaves IdNaselje
                            // unset even when it is present.
                            try{ulica.Naziv = nodesUlica1.item(i).getChildNodes().item(0).getNodeValue();
                                 ulica.Id = Integer.parseInt(nodesUlica2.item(i).getChildNodes().item(0).getNodeValue());
                                 ulica.IdNaselje = Integer.parseInt(nodesUlica3.item(i).getChildNodes().item(0).getNodeValue());
                               }catch (Exception ex){}
                            // Every row is added, so the Ulice length matches the Naziv count.
                            getUlicaOut.Ulice.add(ulica);
                        }

                        responseObject.add(getUlicaOut);
                        break;
                    // Type 2 reads the single result of submitting an invitation.
                    case "2": //----PozivnicaOut
                        doc = (Document) org;
                        pozivnicaOut = new PozivnicaOut();
                        // IdPozivnica is parsed outside any try, so a missing or non-numeric value
                        // ends the whole parse in the "-1" catch, and neither a PozivnicaOut nor a
                        // Rezultat is added.
                        pozivnicaOut.IdPozivnica = Integer.parseInt(doc.getDocumentElement().getElementsByTagName("IdPozivnica").item(0).getChildNodes().item(0).getNodeValue());

                        // Poruke is optional: only the first child text of the first Poruke
                        // element is taken, and its absence is ignored.
                        try{pozivnicaOut.Poruke = doc.getDocumentElement().getElementsByTagName("Poruke").item(0).getChildNodes().item(0).getNodeValue();
                        } catch (Exception e){}

                        // Postarina is also required and integer-parsed. A decimal text such as
                        // "120.50" throws NumberFormatException and leads to "-1".
                        pozivnicaOut.Postarina = Integer.parseInt(doc.getDocumentElement().getElementsByTagName("Postarina").item(0).getChildNodes().item(0).getNodeValue());

                        // Added only after both required values have parsed.
                        responseObject.add(pozivnicaOut);
                        break;
                    // Type 6 reads two text values from the first elements of those names.
                    case "6": //----ProveraAdreseOut
                        ProveraAdreseOut proveraAdreseOut;
                        doc = (Document) org;
                        proveraAdreseOut = new ProveraAdreseOut();

                        // Pak is read first. If it is absent, the exception skips PostanskiBroj
                        // too and is printed, and the object is still added with both unset.
                        try {proveraAdreseOut.Pak = doc.getDocumentElement().getElementsByTagName("Pak").item(0).getChildNodes().item(0).getNodeValue();
                             proveraAdreseOut.PostanskiBroj = doc.getDocumentElement().getElementsByTagName("PostanskiBroj").item(0).getChildNodes().item(0).getNodeValue();
                            }catch(Exception ex){ex.printStackTrace();}

                        // Added whether or not the reads succeeded.
                        responseObject.add(proveraAdreseOut);
                        break;
                    // Type 31 reads tracking events into TTDogadjaj rows.
                    case "31": //----TTOut
                        TTOut ttOut = new TTOut();
                        ttOut.TTDogadjaji = new ArrayList<TTDogadjaj>();

                        TTDogadjaj ttDogadjaj = null;
                        boolean imaNapomenu = false;
                        boolean imaDatumVreme = false;
                        boolean imaStatus = false;
                        boolean imaMesto = false;

                        // One TTDogadjaj is produced per TTDogadjaj element. Each of its fields is
                        // the k-th Mesto, DatumVreme, Status or Napomena element in the whole
                        // document, so the reply must hold one of each per event for the rows to
                        // line up.
                        NodeList nodes = ((Document) org).getDocumentElement().getElementsByTagName("TTDogadjaj");

                        for(int k =0 ; k<nodes.getLength(); k++)
                        {
                            ttDogadjaj = new TTDogadjaj();

                            try{
                                // An element that is present but empty has no child nodes, so its
                                // field stays null instead of throwing. An element missing for
                                // index k makes item(k) null, and the exception skips the
                                // remaining fields of that event.
                                imaMesto = ((Document) org).getDocumentElement().getElementsByTagName("Mesto").item(k).getChildNodes().getLength() > 0;

                                    if(imaMesto)
                                        ttDogadjaj.Mesto = ((Document) org).getDocumentElement().getElementsByTagName("Mesto").item(k).getChildNodes().item(0).getNodeValue();

                                imaDatumVreme = ((Document) org).getDocumentElement().getElementsByTagName("DatumVreme").item(k).getChildNodes().getLength() > 0;

                                    if(imaDatumVreme)
                                        ttDogadjaj.DatumVreme = ((Document) org).getDocumentElement().getElementsByTagName("DatumVreme").item(k).getChildNodes().item(0).getNodeValue();

                                imaStatus = ((Document) org).getDocumentElement().getElementsByTagName("Status").item(k).getChildNodes().getLength() > 0;

                                    if(imaStatus)
                                        ttDogadjaj.Status = ((Document) org).getDocumentElement().getElementsByTagName("Status").item(k).getChildNodes().item(0).getNodeValue();

                                // Napomena is read last, so it is the first value lost when an
                                // earlier read for the same event throws.
                                imaNapomenu = ((Document) org).getDocumentElement().getElementsByTagName("Napomena").item(k).getChildNodes().getLength() > 0;
                                    if(imaNapomenu)
                                    ttDogadjaj.Napomena = ((Document) org).getDocumentElement().getElementsByTagName("Napomena").item(k).getChildNodes().item(0).getNodeValue();

                                } catch (Exception err){}

                            // The event is added even when its reads failed part way, so the count
                            // always matches the number of TTDogadjaj elements.
                            ttOut.TTDogadjaji.add(ttDogadjaj);
                        }

                        // The tracking payload goes into slot 3.
                        responseObject.add(ttOut);
                        break;
                    // Type 8 rebuilds full invitations, each with a nested PozivnicaIn, from the
                    // first Pozivnice element.
                    case "8": //----PretragaPozivnicaOut
                        pretragaPozivnicaOut = new PretragaPozivnicaOut();
                        try {
                            pretragaPozivnicaOut.Pozivnice = new ArrayList<Pozivnica>();

                            // Walks the children of the first Pozivnice element at odd indexes 1,
                            // 3, 5 and so on, which are the element nodes when whitespace text
                            // separates them. For example, the children text, Pozivnica, text,
                            // Pozivnica, text (length 5) give i = 1 and 3.
                            for (int i = 1; i < ((Document) org).getDocumentElement().getElementsByTagName("Pozivnice").item(0).getChildNodes().getLength(); i += 2) {
                                // A new Pozivnica is built for each element and added to the list
                                // only after every required field has been read.
                                Pozivnica myPozivnica = new Pozivnica();

                                // The child is cast to Element, so a non-element node at an odd
                                // index throws, and the catch after the loop stops all further
                                // reading.
                                Element pozivnicaElement = (Element) ((Document) org).getDocumentElement().getElementsByTagName("Pozivnice").item(0).getChildNodes().item(i);
                                //<PozivnicaIn>
                                myPozivnica.IdPozivnica = Integer.parseInt(pozivnicaElement.getElementsByTagName("IdPozivnica").item(0).getFirstChild().getNodeValue());
                                // Values read outside a try, such as IdPozivnica, are required. A
                                // missing one throws to the catch after the loop, which keeps the
                                // invitations already added and drops this one and every later
                                // one.
                                try {
                                    myPozivnica.PrijemniBroj = pozivnicaElement.getElementsByTagName("PrijemniBroj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                // The nested PozivnicaIn is rebuilt from the reply. TipPozivnice
                                // and DatumPreuzimanja are required, and VremePreuzimanja is
                                // optional.
                                myPozivnica.PozivnicaIn = new PozivnicaIn();
                                // getFirstChild on an empty element returns null, so an empty
                                // TipPozivnice throws just like a missing one.
                                myPozivnica.PozivnicaIn.TipPozivnice = pozivnicaElement.getElementsByTagName("TipPozivnice").item(0).getFirstChild().getNodeValue();
                                myPozivnica.PozivnicaIn.DatumPreuzimanja = pozivnicaElement.getElementsByTagName("DatumPreuzimanja").item(0).getFirstChild().getNodeValue();

                                try {
                                    myPozivnica.PozivnicaIn.VremePreuzimanja = pozivnicaElement.getElementsByTagName("VremePreuzimanja").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                // IdRukovanje, Masa, Vrednost and Otkupnina are all required
                                // integers. Any of them missing or non-numeric, for example
                                // "12.5", throws NumberFormatException and ends the loop.
                                myPozivnica.PozivnicaIn.IdRukovanje = Integer.valueOf(pozivnicaElement.getElementsByTagName("IdRukovanje").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Masa = Integer.valueOf(pozivnicaElement.getElementsByTagName("Masa").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Vrednost = Integer.valueOf(pozivnicaElement.getElementsByTagName("Vrednost").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Otkupnina = Integer.valueOf(pozivnicaElement.getElementsByTagName("Otkupnina").item(0).getFirstChild().getNodeValue());

                                try {
                                    myPozivnica.PozivnicaIn.VrstaOtkupnogDokumenta = pozivnicaElement.getElementsByTagName("VrstaOtkupnogDokumenta").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                // OpisSadrzine is required text, while Napomena and PosebneUsluge
                                // that follow are optional.
                                myPozivnica.PozivnicaIn.OpisSadrzine = pozivnicaElement.getElementsByTagName("OpisSadrzine").item(0).getFirstChild().getNodeValue();

                                try {
                                    myPozivnica.PozivnicaIn.Napomena = pozivnicaElement.getElementsByTagName("Napomena").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.PosebneUsluge = pozivnicaElement.getElementsByTagName("PosebneUsluge").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                // IdNacinPlacanja is a required integer. DelovodniBrojUgovora
                                // after it is optional.
                                myPozivnica.PozivnicaIn.IdNacinPlacanja = Integer.valueOf(pozivnicaElement.getElementsByTagName("IdNacinPlacanja").item(0).getFirstChild().getNodeValue());

                                try {
                                    myPozivnica.PozivnicaIn.DelovodniBrojUgovora = pozivnicaElement.getElementsByTagName("DelovodniBrojUgovora").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    // The whole OtkupniNalozi block is optional. A failure
                                    // anywhere in it is swallowed and leaves the list as created
                                    // so far, possibly empty.
                                    myPozivnica.PozivnicaIn.OtkupniNalozi = new ArrayList<OtkupniNalog>();

                                    OtkupniNalog otkupniNalog = new OtkupniNalog();

                                    //----    Cita se samo prvi OtkupniNalog
                                    Node otkupniNalogNode = pozivnicaElement.getElementsByTagName("OtkupniNalozi").item(0).getChildNodes().item(1);

                                    // item(1) is the first element child only when a whitespace
                                    // text node comes before it. Each of the four fields then has
                                    // its own try, so one missing value leaves the others
                                    // readable.
                                    try {
                                        otkupniNalog.SvrhaUplate = ((Element) otkupniNalogNode).getElementsByTagName("SvrhaUplate").item(0).getFirstChild().getNodeValue();
                                    } catch (Exception err) {
                                    }

                                    try {
                                        otkupniNalog.TekuciRacun = ((Element) otkupniNalogNode).getElementsByTagName("TekuciRacun").item(0).getFirstChild().getNodeValue();

                                    } catch (Exception err) {
                                    }

                                    try {
                                        otkupniNalog.ModelPozivaNaBroj = ((Element) otkupniNalogNode).getElementsByTagName("ModelPozivaNaBroj").item(0).getFirstChild().getNodeValue();

                                    } catch (Exception err) {
                                    }

                                    try {
                                        otkupniNalog.PozivNaBroj = ((Element) otkupniNalogNode).getElementsByTagName("PozivNaBroj").item(0).getFirstChild().getNodeValue();

                                       } catch (Exception err) {
                                    }

                                    // Exactly one OtkupniNalog is added whenever the OtkupniNalozi
                                    // element exists, even if all four reads failed. Without that
                                    // element the lookup above throws first and the list stays
                                    // empty.
                                    myPozivnica.PozivnicaIn.OtkupniNalozi.add(otkupniNalog);

                                } catch (Exception err) {
                                }

                                //<Posiljalac>
                                Node posiljalacNode = pozivnicaElement.getElementsByTagName("Posiljalac").item(0);
                                // Posiljalac must be present with a Naziv. KontaktTelefon and
                                // KontaktOsoba are optional.
                                myPozivnica.PozivnicaIn.Posiljalac = new Korisnik();
                                myPozivnica.PozivnicaIn.Posiljalac.Naziv = ((Element) posiljalacNode).getElementsByTagName("Naziv").item(0).getFirstChild().getNodeValue();

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.KontaktTelefon = ((Element) posiljalacNode).getElementsByTagName("KontaktTelefon").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.KontaktOsoba = ((Element) posiljalacNode).getElementsByTagName("KontaktOsoba").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                //<Adresa>
                                Node posiljalacAdresaNode = ((Element) posiljalacNode).getElementsByTagName("Adresa").item(0);
                                // The sender address needs IdNaselje, Naselje, IdUlica and Ulica,
                                // with both ids parsed as integers. The remaining address values
                                // are optional.
                                myPozivnica.PozivnicaIn.Posiljalac.Adresa = new Adresa();
                                myPozivnica.PozivnicaIn.Posiljalac.Adresa.IdNaselje = Integer.parseInt(((Element) posiljalacAdresaNode).getElementsByTagName("IdNaselje").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Posiljalac.Adresa.Naselje = ((Element) posiljalacAdresaNode).getElementsByTagName("Naselje").item(0).getFirstChild().getNodeValue();
                                myPozivnica.PozivnicaIn.Posiljalac.Adresa.IdUlica = Integer.parseInt(((Element) posiljalacAdresaNode).getElementsByTagName("IdUlica").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Posiljalac.Adresa.Ulica = ((Element) posiljalacAdresaNode).getElementsByTagName("Ulica").item(0).getFirstChild().getNodeValue();

                                try {
                                    // BrojPodbroj is filled from the address's Broj element.
                                    myPozivnica.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj = ((Element) posiljalacAdresaNode).getElementsByTagName("Broj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.Adresa.Sprat = ((Element) posiljalacAdresaNode).getElementsByTagName("Sprat").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.Adresa.Stan = ((Element) posiljalacAdresaNode).getElementsByTagName("Stan").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.Adresa.PostanskiBroj = ((Element) posiljalacAdresaNode).getElementsByTagName("PostanskiBroj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Posiljalac.Adresa.Opis = ((Element) posiljalacAdresaNode).getElementsByTagName("Opis").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }
                                //</Adresa>
                                //</Posiljalac>

                                //<Primalac>
                                Node primalacNode = pozivnicaElement.getElementsByTagName("Primalac").item(0);
                                // Primalac follows the same rules as Posiljalac: Naziv and the
                                // four core address values are required, and a missing one drops
                                // this invitation and all later ones.
                                myPozivnica.PozivnicaIn.Primalac = new Korisnik();
                                myPozivnica.PozivnicaIn.Primalac.Naziv = ((Element) primalacNode).getElementsByTagName("Naziv").item(0).getFirstChild().getNodeValue();

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.KontaktTelefon = ((Element) primalacNode).getElementsByTagName("KontaktTelefon").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.KontaktOsoba = ((Element) primalacNode).getElementsByTagName("KontaktOsoba").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                //<Adresa>
                                Node primalacAdresaNode = ((Element) primalacNode).getElementsByTagName("Adresa").item(0);
                                myPozivnica.PozivnicaIn.Primalac.Adresa = new Adresa();
                                // The recipient's IdNaselje is looked up only inside its own
                                // Adresa, so the sender's values cannot be picked up here.
                                myPozivnica.PozivnicaIn.Primalac.Adresa.IdNaselje = Integer.parseInt(((Element) primalacAdresaNode).getElementsByTagName("IdNaselje").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Primalac.Adresa.Naselje = ((Element) primalacAdresaNode).getElementsByTagName("Naselje").item(0).getFirstChild().getNodeValue();
                                myPozivnica.PozivnicaIn.Primalac.Adresa.IdUlica = Integer.parseInt(((Element) primalacAdresaNode).getElementsByTagName("IdUlica").item(0).getFirstChild().getNodeValue());
                                myPozivnica.PozivnicaIn.Primalac.Adresa.Ulica = ((Element) primalacAdresaNode).getElementsByTagName("Ulica").item(0).getFirstChild().getNodeValue();

                                try {
                                    // As for the sender, BrojPodbroj comes from the Broj element.
                                    myPozivnica.PozivnicaIn.Primalac.Adresa.BrojPodbroj = ((Element) primalacAdresaNode).getElementsByTagName("Broj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.Adresa.Sprat = ((Element) primalacAdresaNode).getElementsByTagName("Sprat").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.Adresa.Stan = ((Element) primalacAdresaNode).getElementsByTagName("Stan").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.Adresa.PostanskiBroj = ((Element) primalacAdresaNode).getElementsByTagName("PostanskiBroj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Primalac.Adresa.Opis = ((Element) primalacAdresaNode).getElementsByTagName("Opis").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }
                                //</Adresa>
                                //</Primalac>

                                //<Preuzimanje>
                                Node preuzimanjeNode = pozivnicaElement.getElementsByTagName("Preuzimanje").item(0);
                                // Preuzimanje is lenient: no Naziv is read, and every address
                                // value has its own try. The Preuzimanje element itself must
                                // exist, because the Adresa lookup below runs outside any try and
                                // a null node throws there.
                                myPozivnica.PozivnicaIn.Preuzimanje = new Korisnik();

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.KontaktTelefon = ((Element) preuzimanjeNode).getElementsByTagName("KontaktTelefon").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.KontaktOsoba = ((Element) preuzimanjeNode).getElementsByTagName("KontaktOsoba").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                //<Adresa>
                                Node preuzimanjeAdresaNode = ((Element) preuzimanjeNode).getElementsByTagName("Adresa").item(0);
                                // A missing Adresa inside Preuzimanje is tolerated. Each read
                                // below then throws and is ignored, leaving an empty Adresa.
                                myPozivnica.PozivnicaIn.Preuzimanje.Adresa = new Adresa();

                                try {
                                    // Preuzimanje's ids stay unset when missing or non-numeric,
                                    // unlike the sender's and recipient's.
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.IdNaselje = Integer.parseInt(((Element) preuzimanjeAdresaNode).getElementsByTagName("IdNaselje").item(0).getFirstChild().getNodeValue());
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.Naselje = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Naselje").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.IdUlica = Integer.parseInt(((Element) preuzimanjeAdresaNode).getElementsByTagName("IdUlica").item(0).getFirstChild().getNodeValue());
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.Ulica = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Ulica").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    // BrojPodbroj is again read from the Broj element.
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Broj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.Sprat = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Sprat").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.Stan = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Stan").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.PostanskiBroj = ((Element) preuzimanjeAdresaNode).getElementsByTagName("PostanskiBroj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.Preuzimanje.Adresa.Opis = ((Element) preuzimanjeAdresaNode).getElementsByTagName("Opis").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }
                                //</Adresa>
                                //</Preuzimanje>

                                try {
                                    // IdPeBoxTip is optional and parsed as an integer.
                                    myPozivnica.PozivnicaIn.IdPeBoxTip = Integer.parseInt(pozivnicaElement.getElementsByTagName("IdPeBoxTip").item(0).getFirstChild().getNodeValue());
                                } catch (Exception err) {
                                }

                                //<LicnaIsprava>
                                Node licnaIspravaNode = pozivnicaElement.getElementsByTagName("LicnaIsprava").item(0);
                                // A LicnaIsprava object is always attached, empty when the element
                                // is absent, because each read has its own try.
                                myPozivnica.PozivnicaIn.LicnaIsprava = new LicnaIsprava();

                                try {
                                    // IdVrsta is integer-parsed; Broj and Izdavalac stay text.
                                    myPozivnica.PozivnicaIn.LicnaIsprava.IdVrsta = Integer.parseInt(((Element) licnaIspravaNode).getElementsByTagName("IdVrsta").item(0).getFirstChild().getNodeValue());
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.LicnaIsprava.Broj = ((Element) licnaIspravaNode).getElementsByTagName("Broj").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }

                                try {
                                    myPozivnica.PozivnicaIn.LicnaIsprava.Izdavalac = ((Element) licnaIspravaNode).getElementsByTagName("Izdavalac").item(0).getFirstChild().getNodeValue();
                                } catch (Exception err) {
                                }
                                //</LicnaIsprava>
                                //</PozivnicaIn>

                                pretragaPozivnicaOut.Pozivnice.add(myPozivnica);
                            }

                        } catch (Exception ex){}
                        // The payload is added even when the loop stopped early. If the Pozivnice
                        // element is missing, the loop condition throws at once and Pozivnice
                        // stays an empty list.
                        responseObject.add(pretragaPozivnicaOut);
                        break;
                    case "11": //----Postarina P
                        PostarinaOut postarinaOut = new PostarinaOut();

                        try {
                            // Iznos takes the first Iznos element in document order, parsed as an
                            // integer. A missing or non-integer value skips the whole block, so
                            // the CenovniStavovi and Napomene lists are never built.
                            postarinaOut.Iznos = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());

                            // Every CenovniStav element in the document becomes one price row.
                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("CenovniStav");

                            if (nodes != null) {
                                // Naziv is paired with each CenovniStav by its index among all
                                // such elements in the document. Iznos is read from inside each
                                // CenovniStav, so the total above does not shift it.
                                NodeList nodes2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");

                                // Built before the loop, so with no CenovniStav elements it stays
                                // empty instead of absent.
                                postarinaOut.CenovniStavovi = new ArrayList<CenovniStav>();

                                // Rows follow the number of CenovniStav elements, not the number
                                // of Naziv elements.
                                for (int j = 0; j < nodes.getLength(); j++) {
                                    CenovniStav cenovniStav = new CenovniStav();

                                    try {
                                        cenovniStav.Naziv = nodes2.item(j).getChildNodes().item(0).getNodeValue();
                                        // The row's Iznos comes from inside its own CenovniStav. A
                                        // failed Naziv read skips it, and the row is still added
                                        // with both unset.
                                        cenovniStav.Iznos = Integer.parseInt(((Element) nodes.item(j)).getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());
                                    } catch (Exception ex) {}
                                    // Added whether or not its reads succeeded.
                                    postarinaOut.CenovniStavovi.add(cenovniStav);
                                }
                            }

                            // The same variable is reused for the notes, once the price rows are
                            // done.
                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("Napomene");

                            if (nodes != null)
                            {
                                // When the reply has no Napomene element, item(0) below is null,
                                // the exception is swallowed, and Napomene stays an empty list.
                                postarinaOut.Napomene = new ArrayList<String>();

                                // The loop's own i++ and the i++ inside item() together advance i
                                // by two per pass. With the children text, Napomena, text,
                                // Napomena, text (length 5), items 1 and 3 are read. An empty note
                                // throws, and the catch below ends reading of later notes.
                                for (int i = 1; i < nodes.item(0).getChildNodes().getLength(); i++) {
                                    postarinaOut.Napomene.add(nodes.item(0).getChildNodes().item(i++).getChildNodes().item(0).getNodeValue().toString());
                                }
                            }

                        } catch (Exception err){}

                        // Added in every case, partly filled if parsing stopped early.
                        responseObject.add(postarinaOut);
                        break;
                    case "12": //----Postarina T
                        // Type 12 is parsed exactly like type 11 into a PostarinaOut: a total
                        // Iznos, CenovniStav rows paired with Naziv by index, then notes at odd
                        // child indexes.
                        PostarinaOut postarinaOutT = new PostarinaOut();

                        try
                        {
                            // A missing total again skips the price rows and notes for this type.
                            postarinaOutT.Iznos = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("CenovniStav");

                            if (nodes != null)
                            {
                                // Naziv is matched to each CenovniStav by its index among all
                                // Naziv elements in the document.
                                NodeList nodes2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                                postarinaOutT.CenovniStavovi = new ArrayList<CenovniStav>();

                                for (int j = 0; j < nodes.getLength(); j++)
                                {
                                    CenovniStav cenovniStav = new CenovniStav();
                                    try {cenovniStav.Naziv = nodes2.item(j).getChildNodes().item(0).getNodeValue();
                                        cenovniStav.Iznos = Integer.parseInt(((Element) nodes.item(j)).getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());
                                    }catch (Exception ex) {}
                                    // Rows are kept even when empty, so the count equals the
                                    // number of CenovniStav elements.
                                    postarinaOutT.CenovniStavovi.add(cenovniStav);
                                }
                            }

                            // Notes come from the first Napomene element only.
                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("Napomene");

                            if (nodes != null)
                            {
                                postarinaOutT.Napomene = new ArrayList<String>();
                                // The two increments step through odd child indexes only, as in
                                // type 11.
                                for (int i = 1; i < nodes.item(0).getChildNodes().getLength(); i++) {
                                    postarinaOutT.Napomene.add(nodes.item(0).getChildNodes().item(i++).getChildNodes().item(0).getNodeValue().toString());
                                }
                            }

                        } catch (Exception err){}

                        // The payload for type 12 goes into slot 3.
                        responseObject.add(postarinaOutT);
                        break;
                    case "13": //----Postarina PFU
                        // Type 13 uses the same PostarinaOut layout and reading rules as types 11
                        // and 12.
                        PostarinaOut postarinaOutPFU = new PostarinaOut();
                        try
                        {
                            // The first Iznos in document order is taken as the total.
                            postarinaOutPFU.Iznos = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("CenovniStav");

                            if (nodes != null)
                            {
                                NodeList nodes2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                                postarinaOutPFU.CenovniStavovi = new ArrayList<CenovniStav>();
                                // One row per CenovniStav, with Iznos read inside it and Naziv
                                // taken by global index.
                                for (int j = 0; j < nodes.getLength(); j++)
                                {
                                    CenovniStav cenovniStav = new CenovniStav();
                                    try {cenovniStav.Naziv = nodes2.item(j).getChildNodes().item(0).getNodeValue();
                                         cenovniStav.Iznos = Integer.parseInt(((Element) nodes.item(j)).getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());
                                        } catch (Exception ex) {}
                                    postarinaOutPFU.CenovniStavovi.add(cenovniStav);
                                }
                            }

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("Napomene");

                            if (nodes != null) {
                                postarinaOutPFU.Napomene = new ArrayList<String>();
                                // Notes are read at indexes 1, 3, 5 and so on of the Napomene
                                // children.
                                for (int i = 1; i < nodes.item(0).getChildNodes().getLength(); i++) {
                                    postarinaOutPFU.Napomene.add(nodes.item(0).getChildNodes().item(i++).getChildNodes().item(0).getNodeValue().toString());
                                }
                            }

                        } catch (Exception err){}

                        // Added even if the total could not be parsed.
                        responseObject.add(postarinaOutPFU);
                        break;
                    case "14": //----Postarina MTN
                        // Type 14 is read with the same PostarinaOut rules.
                        PostarinaOut postarinaOutMTN = new PostarinaOut();

                        try
                        {
                            // A missing total leaves this payload without price rows or notes.
                            postarinaOutMTN.Iznos = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("CenovniStav");

                            if (nodes != null)
                            {
                                NodeList nodes2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                                postarinaOutMTN.CenovniStavovi = new ArrayList<CenovniStav>();

                                // The row count follows the CenovniStav elements.
                                for (int j = 0; j < nodes.getLength(); j++)
                                {
                                    CenovniStav cenovniStav = new CenovniStav();
                                    try {cenovniStav.Naziv = nodes2.item(j).getChildNodes().item(0).getNodeValue();
                                         cenovniStav.Iznos = Integer.parseInt(((Element) nodes.item(j)).getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());
                                        } catch (Exception ex) {}
                                    postarinaOutMTN.CenovniStavovi.add(cenovniStav);
                                }
                            }

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("Napomene");

                            if (nodes != null)
                            {
                                postarinaOutMTN.Napomene = new ArrayList<String>();
                                // The first empty note ends note reading for this type.
                                for (int i = 1; i < nodes.item(0).getChildNodes().getLength(); i++) {
                                    postarinaOutMTN.Napomene.add(nodes.item(0).getChildNodes().item(i++).getChildNodes().item(0).getNodeValue().toString());
                                }
                            }
                        } catch (Exception err){}

                        // The payload for type 14 goes into slot 3.
                        responseObject.add(postarinaOutMTN);
                        break;
                    case "15": //----Postarina WU
                        // Type 15 is read with the same PostarinaOut rules.
                        PostarinaOut postarinaOutWU = new PostarinaOut();

                        try
                        {
                            // The total is required before anything else is read.
                            postarinaOutWU.Iznos = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("CenovniStav");

                            if (nodes != null)
                            {
                                NodeList nodes2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                                postarinaOutWU.CenovniStavovi = new ArrayList<CenovniStav>();

                                // Rows pair the j-th CenovniStav with the j-th Naziv.
                                for (int j = 0; j < nodes.getLength(); j++)
                                {
                                    CenovniStav cenovniStav = new CenovniStav();
                                    try {cenovniStav.Naziv = nodes2.item(j).getChildNodes().item(0).getNodeValue();
                                         cenovniStav.Iznos = Integer.parseInt(((Element) nodes.item(j)).getElementsByTagName("Iznos").item(0).getChildNodes().item(0).getNodeValue());
                                        } catch (Exception ex) {}
                                    postarinaOutWU.CenovniStavovi.add(cenovniStav);
                                }
                            }

                            nodes = ((Document) org).getDocumentElement().getElementsByTagName("Napomene");

                            if (nodes != null)
                            {
                                postarinaOutWU.Napomene = new ArrayList<String>();
                                // Notes are read at odd child indexes only.
                                for (int i = 1; i < nodes.item(0).getChildNodes().getLength(); i++) {
                                    postarinaOutWU.Napomene.add(nodes.item(0).getChildNodes().item(i++).getChildNodes().item(0).getNodeValue().toString());
                                }
                            }
                        } catch (Exception err){}

                        // The payload for type 15 goes into slot 3.
                        responseObject.add(postarinaOutWU);
                        break;
                    case "21": //----GetZemljaOut

                        // Type 21 reads a country list. Any failure before the loop leaves Zemlje
                        // unset and still adds the object.
                        GetZemljaOut getZemljaOut = new GetZemljaOut();
                        try
                        {
                        ((Document) org).getDocumentElement();

                        // There is one Zemlja per Zemlja element. Id, Naziv and Oznaka are the
                        // i-th elements of those names anywhere in the document, and all three are
                        // kept as text, Id included.
                        NodeList nodesZemlja0 = ((Document) org).getDocumentElement().getElementsByTagName("Zemlja");
                        NodeList nodesZemlja1 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                        NodeList nodesZemlja2 = ((Document) org).getDocumentElement().getElementsByTagName("Id");
                        NodeList nodesZemlja3  = ((Document) org).getDocumentElement().getElementsByTagName("Oznaka");

                        // Created before the loop, so a reply with no Zemlja elements yields an
                        // empty list.
                        getZemljaOut.Zemlje = new ArrayList<Zemlja>();

                        for (int i = 0; i < nodesZemlja0.getLength(); i++)
                        {
                            Zemlja myZemlja = new Zemlja();
                            try
                            {
                                // Reads go Id, Naziv, Oznaka, so a missing Id leaves all three
                                // unset for that row.
                                myZemlja.Id = nodesZemlja2.item(i).getChildNodes().item(0).getNodeValue();
                                myZemlja.Naziv = nodesZemlja1.item(i).getChildNodes().item(0).getNodeValue();
                                myZemlja.Oznaka = nodesZemlja3.item(i).getChildNodes().item(0).getNodeValue();
                            } catch (Exception ex){}
                            // Rows are added even with unset fields.
                            getZemljaOut.Zemlje.add(myZemlja);
                        }

                        }catch (Exception err){}

                        // The country payload goes into slot 3.
                        responseObject.add(getZemljaOut);
                        break;
                    case "22": //----GetStopaMAseOut

                        // Type 22 reads mass ranges into StopaMase rows.
                        GetStopaMaseOut getStopaMaseOut = new GetStopaMaseOut();
                        try
                        {
                            // The row count follows StopaMase elements. MasaOd and MasaDo are the
                            // i-th of each, parsed as integers, and a failed MasaOd leaves MasaDo
                            // unset too.
                            NodeList nodesMasa0 = ((Document) org).getDocumentElement().getElementsByTagName("StopaMase");
                            NodeList nodesMasa1 = ((Document) org).getDocumentElement().getElementsByTagName("MasaOd");
                            NodeList nodesMasa2 = ((Document) org).getDocumentElement().getElementsByTagName("MasaDo");
                            getStopaMaseOut.StopeMase = new ArrayList<StopaMase>();

                            for (int i = 0; i < nodesMasa0.getLength(); i++)
                            {
                                StopaMase stopaMase = new StopaMase();
                                try
                                {
                                    // A decimal mass such as "0.5" fails Integer.parseInt and
                                    // leaves both bounds unset for that row.
                                    stopaMase.MasaOd = Integer.parseInt(nodesMasa1.item(i).getChildNodes().item(0).getNodeValue());
                                    stopaMase.MasaDo = Integer.parseInt(nodesMasa2.item(i).getChildNodes().item(0).getNodeValue());
                                } catch (Exception ex){}

                                // Every StopaMase element yields a row, including a failed one.
                                getStopaMaseOut.StopeMase.add(stopaMase);
                            }
                        }catch (Exception err){}

                        // The mass-range payload goes into slot 3.
                        responseObject.add(getStopaMaseOut);
                        break;
                    case "24": //----VrstaIspraveOut
                        // Type 24 reads document kinds into VrstaIsprave rows.
                        VrstaIspraveOut vrstaIspraveOut = new VrstaIspraveOut();

                        try
                        {
                            // Row i takes the i-th Id in the whole document as an integer and the
                            // i-th Naziv.
                            NodeList nodesIsprava0 = ((Document) org).getDocumentElement().getElementsByTagName("VrstaIsprave");
                            NodeList nodesIsprava1 = ((Document) org).getDocumentElement().getElementsByTagName("Id");
                            NodeList nodesIsprava2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                            vrstaIspraveOut.Vrste = new ArrayList<VrstaIsprave>();

                            for (int i = 0; i < nodesIsprava0.getLength(); i++)
                            {
                                VrstaIsprave vrstaIsprave = new VrstaIsprave();
                                try {
                                    // A non-numeric Id leaves both fields unset for that row,
                                    // because Naziv is read after it.
                                    vrstaIsprave.Id = Integer.parseInt(nodesIsprava1.item(i).getChildNodes().item(0).getNodeValue());
                                    vrstaIsprave.Naziv = nodesIsprava2.item(i).getChildNodes().item(0).getNodeValue();
                                }catch (Exception ex){}
                                vrstaIspraveOut.Vrste.add(vrstaIsprave);
                            }
                        }catch (Exception err){}

                        // The document-kind payload goes into slot 3.
                        responseObject.add(vrstaIspraveOut);
                        break;
                    case "25": //----PeBoxTipOut
                        // Type 25 has no input case, so it is sent with an empty xmlIn and read
                        // here as PeBoxTip rows.
                        PeBoxTipOut peBoxTipOut = new PeBoxTipOut();

                        try
                        {
                            // Each row reads five parallel lists by index, all as integers except
                            // Naziv.
                            NodeList nodesBox0 = ((Document) org).getDocumentElement().getElementsByTagName("PeBoxTip");
                            NodeList nodesBox1 = ((Document) org).getDocumentElement().getElementsByTagName("Id");
                            NodeList nodesBox2 = ((Document) org).getDocumentElement().getElementsByTagName("Naziv");
                            NodeList nodesBox3 = ((Document) org).getDocumentElement().getElementsByTagName("MaxVrednost");
                            NodeList nodesBox4 = ((Document) org).getDocumentElement().getElementsByTagName("MaxMasa");
                            NodeList nodesBox5 = ((Document) org).getDocumentElement().getElementsByTagName("Vrednost");
                            peBoxTipOut.Vrste = new ArrayList<PeBoxTip>();

                            for (int i = 0; i < nodesBox0.getLength(); i++) {
                                PeBoxTip peBoxTip = new PeBoxTip();
                                try {
                                    // A failure prints its stack trace and leaves that field and
                                    // the later ones unset, but the row is kept.
                                    peBoxTip.Id = Integer.parseInt(nodesBox1.item(i).getChildNodes().item(0).getNodeValue());
                                    peBoxTip.Naziv = nodesBox2.item(i).getChildNodes().item(0).getNodeValue();
                                    peBoxTip.MaxVrednost = Integer.parseInt(nodesBox3.item(i).getChildNodes().item(0).getNodeValue());
                                    peBoxTip.MaxMasa = Integer.parseInt(nodesBox4.item(i).getChildNodes().item(0).getNodeValue());
                                    peBoxTip.Vrednost = Integer.parseInt(nodesBox5.item(i).getChildNodes().item(0).getNodeValue());
                                } catch (Exception ex) {ex.printStackTrace();}

                                // Rows follow the PeBoxTip element count.
                                peBoxTipOut.Vrste.add(peBoxTip);
                            }
                        }catch (Exception err){}

                        // The PeBoxTip payload goes into slot 3.
                        responseObject.add(peBoxTipOut);
                        break;

                    case "41": //----KontaktTekstOut
                        // Type 41 returns one text, read from the first Tekst element.
                        KontaktTekstOut kontaktTekstOut = new KontaktTekstOut();
                        try
                        {
                            // If Tekst is missing or empty, it stays unset and the object is still
                            // added.
                            kontaktTekstOut.Tekst = ((Document) org).getDocumentElement().getElementsByTagName("Tekst").item(0).getChildNodes().item(0).getNodeValue();
                        } catch (Exception err){}
                        responseObject.add(kontaktTekstOut);
                        break;
                    // Type 43 has no input case. Its reply is one text plus any number of images.
                    case "43":
                        //----    InformatorOut
                        InformatorOut informatorOut7 = new InformatorOut();
                        try
                        {
                            // Tekst is read before the images in the same try, so a missing Tekst
                            // also skips all images and leaves Slike unset.
                            informatorOut7.Tekst = ((Document) org).getDocumentElement().getElementsByTagName("Tekst").item(0).getChildNodes().item(0).getNodeValue();
                            //----    slike
                            informatorOut7.Slike = new ArrayList<byte[]>();
                            // Image data is collected from every base64Binary element. The stored
                            // bytes are the UTF-8 encoding of the element text as received, so the
                            // base64 text is not decoded here.
                            NodeList nodeSlika0nn = ((Document) org).getDocumentElement().getElementsByTagName("base64Binary");

                            // The loop covers every base64Binary element in the document, wherever
                            // it sits.
                            for (int i = 0; i < nodeSlika0nn.getLength(); i++)
                            {
                                // An empty base64Binary element throws and is skipped, so Slike
                                // can hold fewer entries than there are elements.
                                try{informatorOut7.Slike.add(nodeSlika0nn.item(i).getChildNodes().item(0).getNodeValue().getBytes(Charset.forName("UTF-8")));
                                }catch (Exception e){}
                            }
                        } catch (Exception err){}
                        // The payload for type 43 goes into slot 3.
                        responseObject.add(informatorOut7);
                        break;

                    case "46": //----GISLokacijeOut

                        // Type 46 has no input case and reads two text values.
                        GISLokacijeOut gISLokacijeOut = new GISLokacijeOut();
                        try
                        {
                            // Each value is taken only if its element has children, so an empty
                            // Podaci or Praznik stays null. A missing element throws and leaves
                            // the later value unread.
                            if (((Document) org).getDocumentElement().getElementsByTagName("Podaci").item(0).hasChildNodes())
                                gISLokacijeOut.Podaci = ((Document) org).getDocumentElement().getElementsByTagName("Podaci").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("Praznik").item(0).hasChildNodes())
                                gISLokacijeOut.Praznik = ((Document) org).getDocumentElement().getElementsByTagName("Praznik").item(0).getChildNodes().item(0).getNodeValue();
                        } catch (Exception err){}

                        // Added even when neither value was found.
                        responseObject.add(gISLokacijeOut);
                        break;
                    case "45": //----GISObjekatOut

                        // Type 45 fills one GISObjekatOut from the first element of each name.
                        GISObjekatOut gISObjekatOut = new GISObjekatOut();
                        try
                        {
                            // Each field is set only when its element has content, with Tip and Id
                            // parsed as integers. The first missing element or bad number stops
                            // all the reads after it.
                            if (((Document) org).getDocumentElement().getElementsByTagName("Tip").item(0).hasChildNodes())
                            gISObjekatOut.Tip = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Tip").item(0).getChildNodes().item(0).getNodeValue());
                            if (((Document) org).getDocumentElement().getElementsByTagName("Id").item(0).hasChildNodes())
                            gISObjekatOut.Id = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("Id").item(0).getChildNodes().item(0).getNodeValue());
                            if (((Document) org).getDocumentElement().getElementsByTagName("Naziv").item(0).hasChildNodes())
                            gISObjekatOut.Naziv = ((Document) org).getDocumentElement().getElementsByTagName("Naziv").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("Naselje").item(0).hasChildNodes())
                            gISObjekatOut.Naselje = ((Document) org).getDocumentElement().getElementsByTagName("Naselje").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("Adresa").item(0).hasChildNodes())
                            gISObjekatOut.Adresa = ((Document) org).getDocumentElement().getElementsByTagName("Adresa").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("RadnoVreme").item(0).hasChildNodes())
                            gISObjekatOut.RadnoVreme = ((Document) org).getDocumentElement().getElementsByTagName("RadnoVreme").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("RadnoVremeBankomata").item(0).hasChildNodes())
                            gISObjekatOut.RadnoVremeBankomata = ((Document) org).getDocumentElement().getElementsByTagName("RadnoVremeBankomata").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("Telefon").item(0).hasChildNodes())
                            gISObjekatOut.Telefon = ((Document) org).getDocumentElement().getElementsByTagName("Telefon").item(0).getChildNodes().item(0).getNodeValue();
                            // Usluge is created only when its element has content, so an empty
                            // Usluge element leaves the field unset.
                            if (((Document) org).getDocumentElement().getElementsByTagName("Usluge").item(0).hasChildNodes())
                            {
                                gISObjekatOut.Usluge = new ArrayList<String>();
                                Node usluga0 = ((Document) org).getDocumentElement().getElementsByTagName("Usluge").item(0);

                                if (usluga0.hasChildNodes())
                                {
                                    // Keeps the text of each child that has content. Whitespace
                                    // text nodes have no children and are skipped, so for the
                                    // children text, Usluga, text only the middle one is read.
                                    for (int i = 0; i < usluga0.getChildNodes().getLength(); i++)
                                    {
                                        // Only the first child's value is taken, so an item whose
                                        // first child is an element rather than text contributes
                                        // null.
                                        if (usluga0.getChildNodes().item(i).hasChildNodes())
                                            gISObjekatOut.Usluge.add(usluga0.getChildNodes().item(i).getChildNodes().item(0).getNodeValue());
                                    }
                                }
                            }
                        } catch (Exception err){}

                        // Added whatever the reads achieved.
                        responseObject.add(gISObjekatOut);
                        break;
                    case "63": //----TTKretanjeOut

                        // Type 63 fills two row lists and two optional values.
                        TTKretanjeOut tTKretanjeOut = new TTKretanjeOut();
                        // Created up front, so the list exists even with no OtkupniDokument
                        // elements.
                        tTKretanjeOut.OtkupniDokumenti = new ArrayList<OtkupniDokument>();
                        OtkupniDokument otkupniDokument = null;

                        // There is one row per OtkupniDokument element. Vrsta and Broj are the
                        // k-th elements of those names anywhere in the document, and an empty
                        // element leaves its field null.
                        NodeList nodes3 = ((Document) org).getDocumentElement().getElementsByTagName("OtkupniDokument");

                        // A missing Vrsta for index k throws and leaves Broj unset as well for
                        // that row.
                        for(int k =0 ; k<nodes3.getLength(); k++)
                        {
                            otkupniDokument = new OtkupniDokument();

                            try{
                                // The child-count check tells an empty element, which is skipped,
                                // from one with text.
                                if(((Document) org).getDocumentElement().getElementsByTagName("Vrsta").item(k).getChildNodes().getLength()>0)
                                    otkupniDokument.Vrsta = ((Document) org).getDocumentElement().getElementsByTagName("Vrsta").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Broj").item(k).getChildNodes().getLength()>0)
                                    otkupniDokument.Broj = ((Document) org).getDocumentElement().getElementsByTagName("Broj").item(k).getChildNodes().item(0).getNodeValue();

                            } catch (Exception err){}

                            // Rows are added regardless of failed reads.
                            tTKretanjeOut.OtkupniDokumenti.add(otkupniDokument);
                        }

                        // Kretanja is built after the documents and reuses nodes3 for the
                        // TTKretanje list.
                        tTKretanjeOut.Kretanja = new ArrayList<TTKretanje>();
                        TTKretanje ttKretanje = null;
                        // There is one row per TTKretanje element, with ten fields each taken from
                        // the k-th element of its name. Reads run in the listed order, and the
                        // first missing element stops the rest for that row.
                        nodes3 = ((Document) org).getDocumentElement().getElementsByTagName("TTKretanje");

                        for(int k =0 ; k<nodes3.getLength(); k++){
                            ttKretanje = new TTKretanje();
                            // Status is read first, so a missing Status for index k leaves the
                            // whole row empty.
                            try {if(((Document) org).getDocumentElement().getElementsByTagName("Status").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Status = ((Document) org).getDocumentElement().getElementsByTagName("Status").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Mesto").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Mesto = ((Document) org).getDocumentElement().getElementsByTagName("Mesto").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Datum").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Datum = ((Document) org).getDocumentElement().getElementsByTagName("Datum").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("StatusSifra").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.StatusSifra = ((Document) org).getDocumentElement().getElementsByTagName("StatusSifra").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Potpisnik").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Potpisnik = ((Document) org).getDocumentElement().getElementsByTagName("Potpisnik").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Faza").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Faza = ((Document) org).getDocumentElement().getElementsByTagName("Faza").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("MestoDo").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.MestoDo = ((Document) org).getDocumentElement().getElementsByTagName("MestoDo").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Retur").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Retur = ((Document) org).getDocumentElement().getElementsByTagName("Retur").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("Privremen").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.Privremen = ((Document) org).getDocumentElement().getElementsByTagName("Privremen").item(k).getChildNodes().item(0).getNodeValue();

                                if(((Document) org).getDocumentElement().getElementsByTagName("PrijemniBroj").item(k).getChildNodes().getLength()>0)
                                    ttKretanje.PrijemniBroj = ((Document) org).getDocumentElement().getElementsByTagName("PrijemniBroj").item(k).getChildNodes().item(0).getNodeValue();

                            } catch (Exception err){}
                            // Rows are kept even when empty, so the count matches the TTKretanje
                            // elements.
                            tTKretanjeOut.Kretanja.add(ttKretanje);
                        }
                        // These two values sit outside any try, so each is read only after
                        // checking that the element exists and has content. With neither present,
                        // both stay unset.
                        if (((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkeOTK").getLength() > 0 && ((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkeOTK").item(0).hasChildNodes())
                            tTKretanjeOut.BrojPosiljkeOTK = ((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkeOTK").item(0).getChildNodes().item(0).getNodeValue();
                        if (((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkePDK").getLength() > 0 && ((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkePDK").item(0).hasChildNodes())
                            tTKretanjeOut.BrojPosiljkePDK = ((Document) org).getDocumentElement().getElementsByTagName("BrojPosiljkePDK").item(0).getChildNodes().item(0).getNodeValue();
                        // The TTKretanjeOut payload goes into slot 3.
                        responseObject.add(tTKretanjeOut);
                        break;
                    case "101": // ---- AdresaIzPakaOut

                        // Type 101 fills one AdresaIzPakaOut from the first element of each name.
                        AdresaIzPakaOut adresaIzPakaOut = new AdresaIzPakaOut();
                        try
                        {
                            // Naselje and Ulica are text and IdNaselje and IdUlica integers, each
                            // read only when its element has content. A missing element stops the
                            // later reads.
                            if (((Document) org).getDocumentElement().getElementsByTagName("Naselje").item(0).hasChildNodes())
                                adresaIzPakaOut.Naselje = ((Document) org).getDocumentElement().getElementsByTagName("Naselje").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("Ulica").item(0).hasChildNodes())
                                adresaIzPakaOut.Ulica = ((Document) org).getDocumentElement().getElementsByTagName("Ulica").item(0).getChildNodes().item(0).getNodeValue();
                            if (((Document) org).getDocumentElement().getElementsByTagName("IdNaselje").item(0).hasChildNodes())
                                adresaIzPakaOut.IdNaselje = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("IdNaselje").item(0).getChildNodes().item(0).getNodeValue());
                            if (((Document) org).getDocumentElement().getElementsByTagName("IdUlica").item(0).hasChildNodes())
                                adresaIzPakaOut.IdUlica = Integer.parseInt(((Document) org).getDocumentElement().getElementsByTagName("IdUlica").item(0).getChildNodes().item(0).getNodeValue());
                        } catch (Exception err){}

                        // Added even when no value could be read.
                        responseObject.add(adresaIzPakaOut);
                        break;
                }

                //----    Ucitavanje rezultata uspesne transakcije
                String rezultatXML = response.getProperty("xmlRezultat").toString();
                // On success the Rezultat is read from xmlRezultat after the payload, so it lands
                // in slot 4, or in slot 3 when the type had no output case. A parse failure here
                // appends "-1" after the payload instead.
                factory = DocumentBuilderFactory.newInstance();
                builder = factory.newDocumentBuilder();
                StringBuilder rezultatStringBuilder = new StringBuilder();
                rezultatStringBuilder.append("<?xml version=\"1.0\"?> <class> </class>");

                // The doc variable is reused here for the result document, since the payload
                // parsing is finished.
                doc = builder.parse(new InputSource(new StringReader(rezultatXML)));

                // A fresh Rezultat is created for the success path, separate from any used in the
                // failure branch.
                rezultat = new Rezultat();

                try
                {
                    // The three texts are read in order again, so the first missing one leaves the
                    // rest unset.
                    rezultat.Poruka = doc.getDocumentElement().getElementsByTagName("Poruka").item(0).getChildNodes().item(0).getNodeValue();
                    rezultat.PorukaKorisnik = doc.getDocumentElement().getElementsByTagName("PorukaKorisnik").item(0).getChildNodes().item(0).getNodeValue();
                    rezultat.Info = doc.getDocumentElement().getElementsByTagName("Info").item(0).getChildNodes().item(0).getNodeValue();
                }catch (Exception err){}

                // The last entry of a successful reply. Nothing further is added before the list
                // is returned.
                responseObject.add(rezultat);
            }
            catch (Exception E) {E.printStackTrace(); responseObject.add("-1");}
        }
        catch (Exception E) {E.printStackTrace();}

        //----    Potrebno je return-ovati ceo ovaj OBJEKAT .. mora se samo dodati novi za novi podatak
        return responseObject;
    }
}
