/*
 * Fetches the invitations through GetPozivniceUseCase and exposes them with a processing flag and
 * an info message in one StateFlow. init runs the first search, and search can be called again to
 * refresh. Each search ends with updateSearch, which sets noData and the message according to the
 * result.
 */
package rs.posta.app.features.posta.my_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import domain.GetCurrentLocalizationUseCase

import klijent.TransakcijaException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import packages.MyPackagesState

import rs.fenlevik.pttandroidapp.R

import usecases.GetPozivniceUseCase

class MyPackagesViewModel(
    private val getPozivniceUseCase: GetPozivniceUseCase,
    private val applicationContext: Context,
    private val getCurrentLocalizationUseCase: GetCurrentLocalizationUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(MyPackagesState(
        noData = false,
        isProcessing = false,
        infoMessage = "",
        weekCollect = "",
        weekDelivery = "",
        monthCollect = "",
        monthDelivery = "",
        schedule = "",
        isRoomSoft = false,
        data = arrayListOf() )
    )
    val state = mutableState.asStateFlow()

    /**
     * Sets noData and infoMessage together, so the flag and its text always match.
     */
    fun updateSearch(description: String, isSearching: Boolean) {
        val newState = state.value.copy(
            noData = isSearching,
            infoMessage = description
        )
        mutableState.value = newState
    }

    init {
        search()
    }

    /**
     * Looks up the account's invitations (SOAP 8); with none, or when the service refuses, the list
     * gives way to a message.
     */
    fun search() {
        mutableState.value = state.value.copy(isProcessing = true)
        viewModelScope.launch {
            val found = runCatching { getPozivniceUseCase() }
            // On failure the list becomes empty, so results from an earlier search do not remain.
            mutableState.value = state.value.copy(isProcessing = false, data = ArrayList(found.getOrDefault(emptyList())))
            when {
                // Three cases. A failure shows the TransakcijaException's message, or the
                // connection text for any other exception or a null message, with noData true. An
                // empty list shows the no-packages text with noData true. Anything else clears the
                // message and sets noData false.
                found.isFailure -> updateSearch((found.exceptionOrNull() as? TransakcijaException)?.message ?: applicationContext.getString(R.string.rsAlrWebServiceConnection), true)
                found.getOrThrow().isEmpty() -> updateSearch(applicationContext.getString(R.string.post_no_packages), true)
                else -> updateSearch("", false)
            }
        }
    }
}
