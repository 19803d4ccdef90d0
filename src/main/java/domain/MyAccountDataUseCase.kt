/*
 * Reads the saved account form from the shared settings file in one pass. Each key defaults to
 * empty text, false or -1 when it is absent.
 */
package domain

import android.content.Context
import klijent.Transakcija
import rs.posta.app.features.posta.core.models.MyAccountData
import rs.posta.app.features.posta.core.models.Naselje
import rs.posta.app.features.posta.core.models.Ulica

/**
 * The saved account: the values My account keeps in the Java app's settings, under the keys of its
 * settings screen, so that both programs' postal screens read them (the e-mail above all: the
 * Klijent's user name, needed to send shipments and to find one's invitations).
 */
class MyAccountDataUseCase(private val context: Context) {

    operator fun invoke(): MyAccountData {
        // Opens the private settings file named by Transakcija.SETTINGS, the same file that
        // MyAccountUseCases.saveAccountData writes.
        val s = context.getSharedPreferences(Transakcija.SETTINGS, Context.MODE_PRIVATE)
        // Ids are stored as text. Empty or non-numeric text gives null; for example "" gives null
        // and "12" gives 12.
        val cityId = s.getString("cityId", "")!!.toIntOrNull()
        val streetId = s.getString("streetId", "")!!.toIntOrNull()
        // A place needs only a city id, but an address needs both ids because Ulica also carries
        // the city id. The service, payment and ransom payment types always start unselected at
        // -1. The account number joins three saved parts; for example "160", "123" and "45" give
        // "16012345". Each missing part adds empty text.
        return MyAccountData(
            automaticFillSelected = s.getBoolean("automaticFillIn", false),
            saveInputSelected = s.getBoolean("entrySaving", false),
            legalEntitySelected = s.getBoolean("legalEntity", false),
            contractReferenceNumber = s.getString("agreementID", "")!!,
            privacyPolicySelected = s.getBoolean("termsConditions", false),
            nameSurname = s.getString("name", "")!!,
            selectedPlace = cityId?.let { Naselje(it, s.getString("city", "")) },
            selectedAddress = if (cityId != null && streetId != null) Ulica(streetId, cityId, s.getString("street", "")) else null,
            streetNumber = s.getString("number", "")!!,
            apartmentNumber = s.getString("apartment", "")!!,
            contactNumber = s.getString("contact", "")!!,
            selectedServiceType = -1,
            selectedPeBoxType = s.getInt("peBoxTypeId", -1),
            selectedPaymentType = -1,
            selectedRansomPaymentType = -1,
            paymentPassword = s.getString("code", "")!!,
            accountNumber = s.getString("account1", "")!! + s.getString("account2", "") + s.getString("account3", ""),
            modelText = s.getString("model", "")!!,
            callNumber = s.getString("reference", "")!!,
            documentNumber = s.getString("personalDocNum", "")!!,
            documentPublisher = s.getString("personalDocIssuer", "")!!,
            selectedPersonalDocumentType = s.getInt("personalDocTypeId", -1),
            personalDeliverySelected = s.getBoolean("deliveryInPerson", false),
            returnReceiptSelected = s.getBoolean("returnee", false),
            smsConfirmation = s.getBoolean("smsConfirmation", false),
            email = s.getString("email", "")!!
        )
    }
}
