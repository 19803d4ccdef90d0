/*
 * Runs the contact form. It prefills the sender's name, e-mail, phone and address from the stored
 * account and loads a text from the use case. The screen edits fields through update, and send
 * posts the comment. The initial load and send both raise and lower isLoading in the shared state.
 */
package rs.posta.app.features.posta.my_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import domain.MyAccountDataUseCase

import klijent.KlijentBuilder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import packages.ContactUsState

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.models.KontaktPosaljiKomentarIn

import utils.showToast

import usecases.SendContactMessageUseCase

class ContactUsViewModel(
    private val sendContactMessageUseCase: SendContactMessageUseCase,
    myAccountDataUseCase: MyAccountDataUseCase,
    buildKlijent: KlijentBuilder,
    private val context: Context
) : ViewModel() {

    private val mutableState = MutableStateFlow(ContactUsState(false, false, "", "", "", "", "", ""))
    val state = mutableState.asStateFlow()

    /**
     * Sets the comment text and the error flag together.
     */
    fun updateMessage(message: String, showAlert: Boolean) {
        val newState = state.value.copy(
            content = message,
            errorMessage = showAlert
        )
        mutableState.value = newState
    }

    init {
        // The form starts with the account's name, e-mail, phone and address; the text comes from
        // the service.
        val account = myAccountDataUseCase()
        mutableState.value = state.value.copy(
            isLoading = true, name = account.nameSurname, email = account.email, phone = account.contactNumber,
            address = listOf("${account.selectedAddress?.Naziv.orEmpty()} ${account.streetNumber}".trim(), account.selectedPlace?.Naziv.orEmpty())
                .filter { it.isNotEmpty() }.joinToString(", ")
        )
        viewModelScope.launch {
            // If the text call fails, the description is left empty and no error is shown.
            val text = runCatching { sendContactMessageUseCase.text() }.getOrDefault("")
            mutableState.value = state.value.copy(isLoading = false, description = text)
        }
    }

    /** A field typed. */
    fun update(change: ContactUsState.() -> ContactUsState) {
        mutableState.value = state.value.change()
    }

    /**
     * Sends the comment (SOAP 42). Sent: a toast says so and the comment is cleared; not sent: the
     * comment stays and the screen says it was not sent.
     */
    fun send() {
        // The form is captured before the call. Edits made while sending are not sent, and on
        // failure the content reverts to the text that was sent.
        val form = state.value
        mutableState.value = form.copy(isLoading = true)
        viewModelScope.launch {
            val sent = runCatching {
                sendContactMessageUseCase(KontaktPosaljiKomentarIn(form.name, form.email, form.phone, form.address, form.content))
            }.isSuccess
            mutableState.value = state.value.copy(isLoading = false)
            if (sent) context.showToast(context.getString(R.string.rsAlrEmailSent))
            // errorMessage becomes the opposite of sent: success clears the content and the flag,
            // failure keeps the text and sets the flag.
            updateMessage(if (sent) "" else form.content, !sent)
        }
    }
}
