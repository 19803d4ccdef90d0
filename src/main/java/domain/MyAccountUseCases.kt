package domain

import android.content.Context
import androidx.core.content.edit
import klijent.Transakcija
import klijent.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rs.posta.app.features.posta.core.models.GetNaseljeIn
import rs.posta.app.features.posta.core.models.GetNaseljeOut
import rs.posta.app.features.posta.core.models.GetUlicaIn
import rs.posta.app.features.posta.core.models.GetUlicaOut
import rs.posta.app.features.posta.core.models.MyAccountData
import rs.posta.app.features.posta.core.models.Naselje
import rs.posta.app.features.posta.core.models.Ulica
import rs.posta.app.features.posta.core.models.VrstaIsprave
import rs.posta.app.features.posta.core.models.VrstaIspraveIn
import rs.posta.app.features.posta.core.models.VrstaIspraveOut

/**
 * My account's work: the saved data, the places (SOAP 3), streets (SOAP 4) and personal document
 * types (SOAP 24) of its form, and saving it where MyAccountDataUseCase reads it.
 */
class MyAccountUseCases(
    private val transakcija: Transakcija,
    private val myAccountDataUseCase: MyAccountDataUseCase
) {

    fun accountData(): MyAccountData = myAccountDataUseCase()

    suspend fun places(name: String): List<Naselje> = withContext(Dispatchers.IO) {
        Xml.decode(GetNaseljeOut.serializer(), transakcija.call(3, GetNaseljeIn.serializer(), GetNaseljeIn(name))).Naselja.orEmpty()
    }

    suspend fun streets(placeId: Int, name: String): List<Ulica> = withContext(Dispatchers.IO) {
        Xml.decode(GetUlicaOut.serializer(), transakcija.call(4, GetUlicaIn.serializer(), GetUlicaIn(placeId, name, 0, 1))).Ulice.orEmpty()
    }

    /** The document types last loaded, whose names are saved with their ids. */
    private var loadedDocumentTypes = emptyList<VrstaIsprave>()

    /** VrstaPosla 16, as the Java app asks. */
    suspend fun documentTypes(): List<VrstaIsprave> = withContext(Dispatchers.IO) {
        Xml.decode(VrstaIspraveOut.serializer(), transakcija.call(24, VrstaIspraveIn.serializer(), VrstaIspraveIn(16))).Vrste.orEmpty()
    }.also { loadedDocumentTypes = it }

    /** Keeps the values My account edits, under the Java settings screen's keys (the document type by id and name, as it does). */
    fun saveAccountData(context: Context, data: MyAccountData) {
        val settings = context.getSharedPreferences(Transakcija.SETTINGS, Context.MODE_PRIVATE)
        settings.edit(commit = true) {
            putString("name", data.nameSurname)
            putString("city", data.selectedPlace?.Naziv ?: "")
            putString("cityId", data.selectedPlace?.Id?.toString() ?: "")
            putString("street", data.selectedAddress?.Naziv ?: "")
            putString("streetId", data.selectedAddress?.Id?.toString() ?: "")
            putString("number", data.streetNumber)
            putString("apartment", data.apartmentNumber)
            putString("contact", data.contactNumber)
            putBoolean("termsConditions", data.privacyPolicySelected)
            putInt("personalDocTypeId", data.selectedPersonalDocumentType)
            // the saved type keeps its saved name when the types could not be loaded
            putString("personalDocType", loadedDocumentTypes.find { it.Id == data.selectedPersonalDocumentType }?.Naziv
                ?: settings.getString("personalDocType", "").takeIf { data.selectedPersonalDocumentType == settings.getInt("personalDocTypeId", -1) }.orEmpty())
            putString("personalDocNum", data.documentNumber)
            putString("personalDocIssuer", data.documentPublisher)
            putBoolean("smsConfirmation", data.smsConfirmation)
            putString("email", data.email.trim())
        }
    }
}
