/*
 * Keeps the account form in one StateFlow and turns it into MyAccountData for saving. init fills
 * the form from the stored account and then loads the personal document types in the background.
 * documentTypesLoaded tells buildAccountData and submit whether to use the chosen type index or
 * the stored type and details. The place and street searches ask the use cases as the user types
 * and ignore answers to queries that are no longer current. submit validates the required fields
 * in order, saves through the use cases and keeps the result in state.
 */
package rs.posta.app.features.posta.my_account.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import account.MyAccountState

import domain.MyAccountUseCases

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.models.MyAccountData
import rs.posta.app.features.posta.core.models.Naselje
import rs.posta.app.features.posta.core.models.Ulica

class MyAccountViewModel(
    private val myAccountUseCases: MyAccountUseCases
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyAccountState())
    val state = mutableState.asStateFlow()

    // Until the document types arrive, the saved document details are kept as they are.
    private var documentTypesLoaded = false

    /**
     * Empties only the street suggestions. The search and choose methods call it after their own
     * copy, and it reads state.value again, so their changes are kept.
     */
    fun reset() {
        mutableState.value = state.value.copy(streets = ArrayList())
    }

    /**
     * Fields the form edits come from state. Every other field comes from the account held in
     * state, or from the stored account while state holds none. For example, a typed phone
     * replaces contactNumber, while paymentPassword is taken from that account.
     */
    fun buildAccountData(): MyAccountData {
        val saved = state.value.accountData ?: myAccountUseCases.accountData()
        // Before the types load, the stored document type passes through unchanged. After they
        // load, the type is the Id at selectedDocumentTypeIndex; an index of -1 or one out of
        // range makes getOrNull return null, which gives -1.
        return MyAccountData(
            automaticFillSelected = saved.automaticFillSelected,
            saveInputSelected = saved.saveInputSelected,
            legalEntitySelected = saved.legalEntitySelected,
            contractReferenceNumber = saved.contractReferenceNumber,
            privacyPolicySelected = state.value.privacyPolicyAccepted,
            nameSurname = state.value.name,
            selectedPlace = state.value.place,
            selectedAddress = state.value.street,
            streetNumber = state.value.houseNumber,
            apartmentNumber = state.value.apartment,
            contactNumber = state.value.phone,
            selectedServiceType = saved.selectedServiceType,
            selectedPeBoxType = saved.selectedPeBoxType,
            selectedPaymentType = saved.selectedPaymentType,
            selectedRansomPaymentType = saved.selectedRansomPaymentType,
            paymentPassword = saved.paymentPassword,
            accountNumber = saved.accountNumber,
            modelText = saved.modelText,
            callNumber = saved.callNumber,
            documentNumber = state.value.documentNumber,
            documentPublisher = state.value.documentIssuer,
            selectedPersonalDocumentType = if (documentTypesLoaded) state.value.documentTypes.getOrNull(state.value.selectedDocumentTypeIndex)?.Id ?: -1 else saved.selectedPersonalDocumentType,
            personalDeliverySelected = saved.personalDeliverySelected,
            returnReceiptSelected = saved.returnReceiptSelected,
            smsConfirmation = state.value.receiveSms,
            email = state.value.email
        )
    }

    /**
     * The checks run in a fixed order: place, street, house number, privacy consent. The first
     * that fails raises an alert with its own text and returns null, so only one message shows at
     * a time.
     */
    fun submit(context: Context): MyAccountData? {
        val post = state.value.place
        val street = state.value.street

        if (post == null) {
            setError(
                description = context.getString(R.string.post_place_validation),
                showAlert = true,
                showToastMessage = false
            )
            return null
        }

        if (street == null) {
            setError(
                description = context.getString(R.string.post_address_required),
                showAlert = true,
                showToastMessage = false
            )
            return null
        }

        // A house number made only of spaces counts as missing.
        if (state.value.houseNumber.isBlank()) {
            setError(
                description = context.getString(R.string.post_number_required),
                showAlert = true,
                showToastMessage = false
            )
            return null
        }

        if (!state.value.privacyPolicyAccepted) {
            setError(
                description = context.getString(R.string.post_politika_privatnosti_validacija),
                showAlert = true,
                showToastMessage = false
            )
            return null
        }

        // Document details are only kept with a chosen document type (the types of SOAP 24 carry
        // no code, so none could be coded "N")
        val documentNumber: String
        val documentIssuer: String
        // -1 means no document type is chosen.
        if (!documentTypesLoaded || state.value.selectedDocumentTypeIndex != -1) {
            documentNumber = state.value.documentNumber
            documentIssuer = state.value.documentIssuer
        } else {
            // Without a type, empty strings are saved rather than values typed in earlier.
            documentNumber = ""
            documentIssuer = ""
        }

        // buildAccountData always takes the typed document values, so this copy replaces them with
        // the ones chosen above.
        var accountData = buildAccountData().copy(documentNumber = documentNumber, documentPublisher = documentIssuer)

        // The save runs in viewModelScope without being awaited, so the method returns before
        // saving finishes and its outcome is not reported here.
        viewModelScope.launch {
            myAccountUseCases.saveAccountData(context, accountData)
        }

        // Once stored, later buildAccountData calls start from this data instead of reading the
        // stored account again.
        mutableState.value = state.value.copy(accountData = accountData)

        return accountData
    }

    /**
     * Replaces the alert and toast flags and the alert text; the form fields stay as they are.
     */
    fun setError(description: String, showAlert: Boolean = true, showToastMessage: Boolean = false) {
        mutableState.value = state.value.copy(
            isAlertVisible = showAlert,
            alertDescription = description,
            isToastVisible = showToastMessage
        )
    }

    /**
     * The notice is visible only when isPaymentPackageReminder is true, but its text is replaced
     * either way.
     */
    fun showNotice(description: String, isPaymentPackageReminder: Boolean) {
        mutableState.value = state.value.copy(
            isNoticeVisible = isPaymentPackageReminder,
            noticeDescription = description
        )
    }

    /**
     * The stored account is read before any coroutine starts, so the first state a collector sees
     * already holds the form. The query texts take the stored place and street names, or empty
     * when none is stored.
     */
    init {
        // The saved account fills the form; the personal document types come from the service.
        val saved = myAccountUseCases.accountData()
        mutableState.value = state.value.copy(
            accountData = saved, name = saved.nameSurname, place = saved.selectedPlace,
            placeQuery = saved.selectedPlace?.Naziv.orEmpty(), street = saved.selectedAddress,
            streetQuery = saved.selectedAddress?.Naziv.orEmpty(), houseNumber = saved.streetNumber,
            apartment = saved.apartmentNumber, phone = saved.contactNumber, email = saved.email,
            receiveSms = saved.smsConfirmation, documentNumber = saved.documentNumber,
            documentIssuer = saved.documentPublisher, privacyPolicyAccepted = saved.privacyPolicySelected
        )
        // If documentTypes throws, runCatching drops the error: documentTypesLoaded stays false,
        // and the stored type and document details keep being used. indexOfFirst gives -1 when the
        // stored type Id is not in the list, which submit then treats as no type chosen.
        viewModelScope.launch {
            runCatching { myAccountUseCases.documentTypes() }.onSuccess { types ->
                documentTypesLoaded = true
                mutableState.value = state.value.copy(
                    documentTypes = types,
                    selectedDocumentTypeIndex = types.indexOfFirst { it.Id == saved.selectedPersonalDocumentType }
                )
            }
        }
    }

    /** A field typed or ticked. */
    fun update(change: MyAccountState.() -> MyAccountState) {
        // The caller's lambda receives the current state and returns the next one, so it decides
        // which fields change.
        mutableState.value = state.value.change()
    }

    /** The place as typed: from two letters on, the places whose name starts with it (SOAP 3). */
    fun searchPlaces(text: String) {
        // A new place text drops the chosen place, its suggestions and the street, because streets
        // belong to a place.
        mutableState.value = state.value.copy(placeQuery = text, place = null, places = emptyList(), street = null, streetQuery = "")
        reset()
        // Text shorter than two characters only clears the fields; no call is made.
        if (text.length >= 2) viewModelScope.launch {
            runCatching { myAccountUseCases.places(text) }.onSuccess {
                // The answer is applied only if the query is still the same. A slow reply for "No"
                // therefore cannot overwrite the list for "Nov".
                if (state.value.placeQuery == text) mutableState.value = state.value.copy(places = it)
            }
        }
    }

    fun choosePlace(place: Naselje) {
        // Emptying places closes the suggestion list, and the query field shows the chosen name.
        mutableState.value = state.value.copy(place = place, placeQuery = place.Naziv.orEmpty(), places = emptyList())
    }

    /** The street as typed: the chosen place's streets whose name starts with it (SOAP 4). */
    fun searchStreets(text: String) {
        val place = state.value.place
        mutableState.value = state.value.copy(streetQuery = text, street = null)
        reset()
        // Without a chosen place, or with empty text, the suggestions stay cleared and no call is
        // made.
        if (place != null && text.isNotEmpty()) viewModelScope.launch {
            runCatching { myAccountUseCases.streets(place.Id, text) }.onSuccess {
                // The same staleness guard as for places, keyed on streetQuery.
                if (state.value.streetQuery == text) mutableState.value = state.value.copy(streets = ArrayList(it))
            }
        }
    }

    fun chooseStreet(street: Ulica) {
        // Shows the chosen street's name, and reset then empties the street suggestions.
        mutableState.value = state.value.copy(street = street, streetQuery = street.Naziv.orEmpty())
        reset()
    }
}
