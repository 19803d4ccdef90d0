package usecases

import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.posta.app.features.posta.core.models.KontaktPosaljiKomentarIn
import rs.posta.app.features.posta.core.models.KontaktTekstOut

/** The contact screen's work: its text (SOAP 41) and sending a comment (SOAP 42; a refusal throws). */
class SendContactMessageUseCase(private val transakcija: Transakcija) {

    suspend fun text(): String = withContext(Dispatchers.IO) {
        Xml.decode(KontaktTekstOut.serializer(), transakcija.call(41)).Tekst.orEmpty()
    }

    suspend operator fun invoke(message: KontaktPosaljiKomentarIn) {
        withContext(Dispatchers.IO) { transakcija.call(42, KontaktPosaljiKomentarIn.serializer(), message) }
    }
}
