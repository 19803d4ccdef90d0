package rs.posta.app.features.posta.my_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel

import domain.MyAccountDataUseCase

import klijent.KlijentBuilder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import packages.ContactUsState

import usecases.SendContactMessageUseCase

class ContactUsViewModel(
    private val sendContactMessageUseCase: SendContactMessageUseCase,
    myAccountDataUseCase: MyAccountDataUseCase,
    buildKlijent: KlijentBuilder,
    private val context: Context
) : ViewModel() {

    /**
     * Starts with both flags false and all six text fields empty.
     */
    private val mutableState = MutableStateFlow(ContactUsState(false, false, "", "", "", "", "", ""))
    val state = mutableState.asStateFlow()

    fun updateMessage(message: String, showAlert: Boolean) {
        // showAlert is stored in errorMessage; only content and errorMessage change, the other
        // fields are kept.
        val newState = state.value.copy(
            content = message,
            errorMessage = showAlert
        )
        mutableState.value = newState
    }
}
