package tracking

import android.content.Context
import klijent.Transakcija
import klijent.TransakcijaException
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.models.TTKretanjeIn
import rs.posta.app.features.posta.core.models.TTKretanjeOut
import trackpackages.TrackPackageParams
import util.LocalizedText

/**
 * Tracks a shipment (SOAP 63): its events, one a line (date, place, status), and its purchase
 * documents (the name of their kind, as the Java tracking names it, and number); the service's
 * message when it refuses; null when it cannot be reached.
 */
class TrackPackageUseCase(private val transakcija: Transakcija, private val context: Context) {
    operator fun invoke(params: TrackPackageParams): Flow<LocalizedText?> = flow {
        emit(try {
            val out = Xml.decode(TTKretanjeOut.serializer(),
                transakcija.call(63, TTKretanjeIn.serializer(), TTKretanjeIn(params.searchQuery, "", params.typeId)))
            LocalizedText.DynamicString((out.Kretanja.orEmpty().map { "${it.Datum.orEmpty()}  ${it.Mesto.orEmpty()}: ${it.Status.orEmpty()}" } +
                out.OtkupniDokumenti.orEmpty().map { "${documentType(it.Vrsta)} ${it.Broj.orEmpty()}" }).joinToString("\n"))
        } catch (e: TransakcijaException) {
            LocalizedText.DynamicString(e.message.orEmpty())
        } catch (e: Exception) {
            null
        })
    }.flowOn(Dispatchers.IO)

    private fun documentType(vrsta: String?) = when (vrsta) {
        "E" -> context.getString(R.string.rsTxtDocTypeE)
        "P" -> context.getString(R.string.rsTxtDocTypeP)
        else -> ""
    }
}
