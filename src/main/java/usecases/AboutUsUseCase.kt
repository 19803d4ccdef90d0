/*
 * Runs SOAP transaction 43 with no input and decodes its XML reply on the IO dispatcher.
 */
package usecases

import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rs.posta.app.features.posta.core.models.InformatorOut

/** The about screen's text (SOAP 43). */
class AboutUsUseCase(private val transakcija: Transakcija) {
    operator fun invoke(): Flow<InformatorOut> = flow {
        // Nothing is caught, so a failed call or decode ends the flow with that exception.
        emit(Xml.decode(InformatorOut.serializer(), transakcija.call(43)))
    }.flowOn(Dispatchers.IO)
}
