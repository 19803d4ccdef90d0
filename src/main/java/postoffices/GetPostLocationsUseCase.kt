package postoffices

import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rs.posta.app.features.posta.core.models.GISLokacijeOut
import rs.posta.app.features.posta.core.models.PostLocation
import rs.posta.app.features.posta.core.models.TipPoste
import rs.posta.app.features.posta.core.models.TipPosteEnum

/**
 * The post offices' locations (SOAP 46): Podaci holds one row per location, rows split by '$' and
 * fields by '&' (type, id, longitude, latitude, name, place, address, hours, ATM hours; decimal
 * commas allowed). Hours "0" mean the office does not work.
 */
class GetPostLocationsUseCase(private val transakcija: Transakcija) {
    operator fun invoke(): Flow<List<PostLocation>> = flow {
        val podaci = Xml.decode(GISLokacijeOut.serializer(), transakcija.call(46)).Podaci.orEmpty()
        emit(podaci.split('$').filter { it.isNotBlank() }.mapNotNull { row ->
            val f = row.split('&').map { it.trim() } + List(9) { "" }
            val tip = f[0].toIntOrNull() ?: 0
            val lon = f[2].replace(',', '.').toDoubleOrNull() ?: return@mapNotNull null
            val lat = f[3].replace(',', '.').toDoubleOrNull() ?: return@mapNotNull null
            PostLocation(TipPoste(tip, TipPosteEnum.values().find { it.value == tip }?.name ?: ""), f[1],
                lon, lat, f[4], f[5], f[6], f[7], f[8],
                if (f[7] == "0") "0" else "1")
        })
    }.flowOn(Dispatchers.IO)
}
