package usecases

import domain.MyAccountDataUseCase
import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.posta.app.features.posta.core.models.Pozivnica
import rs.posta.app.features.posta.core.models.PozivnicaIn
import rs.posta.app.features.posta.core.models.PretragaPozivnicaIn

/**
 * The account's pickup invitations (SOAP 8, by the account's e-mail). The service sends each one as
 * its PozivnicaIn's fields with the invitation's id and receipt number beside them.
 */
class GetPozivniceUseCase(
    private val transakcija: Transakcija,
    private val myAccountDataUseCase: MyAccountDataUseCase
) {
    suspend operator fun invoke(): List<Pozivnica> = withContext(Dispatchers.IO) {
        val input = PretragaPozivnicaIn(null, null, null, null, null, myAccountDataUseCase().email)
        val out = transakcija.call(8, PretragaPozivnicaIn.serializer(), input)
        Xml.children(Xml.children(out, "Pozivnice").firstOrNull()).map {
            fun v(name: String) = Xml.children(it, name).firstOrNull()?.textContent?.trim()
            Pozivnica(Xml.decode(PozivnicaIn.serializer(), it), v("IdPozivnica")?.toIntOrNull() ?: 0, v("PrijemniBroj"), v("DatumVremePrijema"))
        }
    }
}
