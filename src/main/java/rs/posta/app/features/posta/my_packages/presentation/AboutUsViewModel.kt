/*
 * Loads a description text from AboutUsUseCase when created and exposes loading, error and text in
 * one StateFlow. The use case returns a flow that is collected in viewModelScope, so collection
 * stops when the view model is cleared.
 */
package rs.posta.app.features.posta.my_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import packages.AboutUsState

import usecases.AboutUsUseCase

class AboutUsViewModel(
    aboutUsUseCase: AboutUsUseCase,
    context: Context
) : ViewModel() {

    private val mutableState = MutableStateFlow(AboutUsState(
        isLoading = false,
        isError = false,
        urlImage = "",
        description = ""
    ))

    val state = mutableState.asStateFlow()

    init {
        mutableState.value = state.value.copy(isLoading = true)
        // Each emitted item replaces the description with its Tekst and ends loading. An exception
        // ends the flow; catch then stops loading and sets isError.
        aboutUsUseCase().onEach {
            mutableState.value = state.value.copy(isLoading = false, description = it.Tekst)
        }.catch {
            mutableState.value = state.value.copy(isLoading = false, isError = true)
        }.launchIn(viewModelScope)
    }

    fun resetError(
        message: String,
        showAlert: Boolean
    ) {
        // Stops loading and clears the error flag and the image URL; description keeps its value.
        val newState = state.value.copy(isLoading = false, isError = false, urlImage = "")
        mutableState.value = newState
    }
}
