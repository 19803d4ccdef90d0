package klijent

import android.content.Context
import java.util.UUID
import kotlinx.serialization.SerializationStrategy
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.w3c.dom.Element
import rs.posta.app.features.posta.core.models.Klijent
import rs.posta.app.features.posta.core.models.Rezultat

/** The service's refusal of a transaction: its result code and Rezultat. */
class TransakcijaException(val code: String, val rezultat: Rezultat) :
    Exception(rezultat.PorukaKorisnik.ifEmpty { rezultat.Poruka })

/**
 * One SOAP Transakcija of the postal service, sent as MyAsyncTask sends it (.NET mode, servis 11, the
 * type, a fresh UUID, the Klijent and the input document) to the Java app's endpoint setting
 * ("endpoint" of PTTMobAppSettings). Blocking: callers run it off the main thread.
 */
class Transakcija(private val context: Context, private val klijentBuilder: KlijentBuilder = KlijentBuilder(context)) {

    /** The root of xmlOut on result "0"; otherwise throws TransakcijaException with xmlRezultat's Rezultat. */
    fun call(type: Int, xmlIn: String = ""): Element {
        val request = SoapObject(NAMESPACE, METHOD)
            .addProperty("xmlKlijent", Xml.encode(Klijent.serializer(), klijentBuilder()).replace(NOT_SENT, ""))
            .addProperty("servis", 11)
            .addProperty("idVrstaTransakcije", type.toString())
            .addProperty("idTransakcija", UUID.randomUUID().toString())
            .addProperty("xmlIn", xmlIn)
            .addProperty("xmlOut", "")
            .addProperty("xmlRezultat", "")
        val envelope = SoapSerializationEnvelope(SoapSerializationEnvelope.VER11)
        envelope.dotNet = true
        envelope.setOutputSoapObject(request)
        HttpTransportSE(endpoint()).call(NAMESPACE + METHOD, envelope)
        val response = envelope.bodyIn as SoapObject
        val code = response.getProperty("TransakcijaResult").toString()
        if (code != "0") {
            val rezultat = Xml.parse(response.getProperty("xmlRezultat").toString())
            fun v(name: String) = Xml.children(rezultat, name).firstOrNull()?.textContent ?: ""
            throw TransakcijaException(code, Rezultat(v("Poruka"), v("PorukaKorisnik"), v("Info")))
        }
        return Xml.parse(response.getProperty("xmlOut").toString())
    }

    fun <T> call(type: Int, serializer: SerializationStrategy<T>, input: T): Element = call(type, Xml.encode(serializer, input))

    private fun endpoint() = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString("endpoint", DEFAULT_ENDPOINT)!!

    companion object {
        /** The Java app's preferences, where the endpoint and the account's data are kept. */
        const val SETTINGS = "PTTMobAppSettings"
        private const val DEFAULT_ENDPOINT = "https://ws.service.example/WrapperService.asmx"
        private const val NAMESPACE = "http://service.example/webservices/"
        private const val METHOD = "Transakcija"
        /** Klijent fields that are never sent. */
        private val NOT_SENT = Regex("<(Password|Geolokacija)>[^<]*</\\1>")
    }
}
