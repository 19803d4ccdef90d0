package rs.posta.app.features.posta.my_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel

import domain.GetCurrentLocalizationUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import packages.MyPackagesState

import usecases.GetPozivniceUseCase

class MyPackagesViewModel(
    private val getPozivniceUseCase: GetPozivniceUseCase,
    private val applicationContext: Context,
    private val getCurrentLocalizationUseCase: GetCurrentLocalizationUseCase
) : ViewModel() {

    /**
     * Starts with noData and isProcessing false, every text field empty and an empty data list.
     */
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

    fun updateSearch(description: String, isSearching: Boolean) {
        // isSearching is written to noData and description to infoMessage; all other fields,
        // including data, are left unchanged.
        val newState = state.value.copy(
            noData = isSearching,
            infoMessage = description
        )
        mutableState.value = newState
    }
}
