/*
 * Fetches one office's details with SOAP call 45 off the main thread and decodes the reply into
 * GISObjekatOut.
 */
package postoffices

import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.posta.app.features.posta.core.models.GISObjekatIn
import rs.posta.app.features.posta.core.models.GISObjekatOut
import rs.posta.app.features.posta.core.models.PostLocation

/** One post office's details (SOAP 45), by its location's type and id. */
class GetPostDetailsUseCase(private val transakcija: Transakcija) {
    suspend operator fun invoke(location: PostLocation): GISObjekatOut = withContext(Dispatchers.IO) {
        // A missing type or a non-numeric id falls back to 0, so id "12a" is sent as 0 and "123"
        // as 123.
        val input = GISObjekatIn(location.Tip?.id ?: 0, location.Id.toIntOrNull() ?: 0)
        Xml.decode(GISObjekatOut.serializer(), transakcija.call(45, GISObjekatIn.serializer(), input))
    }
}
