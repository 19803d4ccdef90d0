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

/**
 * The form lives in one MyAccountState; each change replaces the whole value through copy, so
 * collectors of state see every update.
 */
class MyAccountViewModel(
    private val myAccountUseCases: MyAccountUseCases
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyAccountState())
    val state = mutableState.asStateFlow()

    /**
     * Only the streets list is cleared; all other form fields keep their values.
     */
    fun reset() {
        mutableState.value = state.value.copy(streets = ArrayList())
    }

    /**
     * Snapshot of the form as it stands, without the checks or document filtering that submit
     * applies.
     */
    fun buildAccountData(): MyAccountData {
        return MyAccountData(
            state.value.receiveEmail,
            state.value.receiveSms,
            state.value.receivePush,
            state.value.phone,
            state.value.privacyPolicyAccepted,
            state.value.name,
            state.value.place,
            state.value.street,
            state.value.houseNumber,
            state.value.entrance,
            state.value.apartment,
            state.value.placeId,
            state.value.streetId,
            state.value.postalCode,
            state.value.selectedDocumentTypeIndex,
            state.value.documentNumber,
            state.value.documentIssuer,
            state.value.documentExpiry,
            state.value.email,
            state.value.mobile,
            state.value.landline,
            state.value.countryCode,
            state.value.acceptsMarketing,
            state.value.acceptsNewsletter,
            state.value.acceptsSurveys,
            state.value.note
        )
    }

    /**
     * Checks run in order: place, street, house number, privacy policy. Only the first failure is
     * shown as an alert, and null is returned without saving.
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

        // Document details are only kept for the document type coded "N"
        val documentNumber: String
        val documentIssuer: String
        val documentExpiry: String
        // -1 means no document type is chosen; this test must come first, or documentTypes would
        // be indexed with -1 and throw.
        if (state.value.selectedDocumentTypeIndex != -1 &&
            state.value.documentTypes[state.value.selectedDocumentTypeIndex].code == "N"
        ) {
            documentNumber = state.value.documentNumber
            documentIssuer = state.value.documentIssuer
            documentExpiry = state.value.documentExpiry
        } else {
            // Other types send empty strings rather than values typed in earlier.
            documentNumber = ""
            documentIssuer = ""
            documentExpiry = ""
        }

        var accountData = MyAccountData(
            state.value.receiveEmail,
            state.value.receiveSms,
            state.value.receivePush,
            state.value.phone,
            state.value.privacyPolicyAccepted,
            state.value.name,
            state.value.place,
            state.value.street,
            state.value.houseNumber,
            state.value.entrance,
            state.value.apartment,
            state.value.placeId,
            state.value.streetId,
            state.value.postalCode,
            state.value.selectedDocumentTypeIndex,
            documentNumber,
            documentIssuer,
            documentExpiry,
            state.value.email,
            state.value.mobile,
            state.value.landline,
            state.value.countryCode,
            state.value.acceptsMarketing,
            state.value.acceptsNewsletter,
            state.value.acceptsSurveys,
            state.value.note
        )

        // The save runs asynchronously, so the data is stored in state and returned before the
        // save finishes; a non-null result does not mean it succeeded.
        viewModelScope.launch {
            myAccountUseCases.saveAccountData(context, accountData)
        }

        mutableState.value = state.value.copy(accountData = accountData)

        return accountData
    }

    /**
     * Only the alert and toast fields change; by default an alert is shown and no toast.
     */
    fun setError(description: String, showAlert: Boolean = true, showToastMessage: Boolean = false) {
        mutableState.value = state.value.copy(
            isAlertVisible = showAlert,
            alertDescription = description,
            isToastVisible = showToastMessage
        )
    }

    /**
     * The notice is visible only for the payment package reminder, but the description is stored
     * either way.
     */
    fun showNotice(description: String, isPaymentPackageReminder: Boolean) {
        mutableState.value = state.value.copy(
            isNoticeVisible = isPaymentPackageReminder,
            noticeDescription = description
        )
    }
}
