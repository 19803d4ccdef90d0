/*
 * Keeps the package-tracking form state in one StateFlow and runs tracking requests. The UI feeds
 * edits through onQueryChanged and onItemSelected, then calls submitTracking. That call checks
 * that a type is chosen and the query is not blank, builds TrackPackageParams and collects the use
 * case's flow in viewModelScope. Each result, or its absence, becomes a status message, which
 * resetState hides again.
 */
package rs.posta.app.features.posta.track_packages.presentation

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import rs.fenlevik.pttandroidapp.R

import tracking.TrackPackageUseCase

import trackpackages.TrackPackageParams
import trackpackages.TrackPackagesState
import trackpackages.TrackingType

import util.LocalizedText

class TrackPackagesViewModel(
    private val trackPackageUseCase: TrackPackageUseCase,
    private val applicationContext: Context
) :ViewModel() {

    /**
     * Index -1 means no tracking type is chosen yet, and submitTracking refuses to run until it
     * changes.
     */
    private val _state = MutableStateFlow(TrackPackagesState(false, "", -1, ArrayList(TrackingType.ALL), "", null))
    val state: StateFlow<TrackPackagesState> = _state.asStateFlow()

    fun resetState() {
        val oldState = state.value
        _state.value = oldState.copy(
            isStatusMessage = false,
            statusMessage = ""
        )
    }

    fun onQueryChanged(value: String) {
        val oldState = state.value
        // The query is stored upper-cased with the device locale, so typing "ab12" leaves "AB12".
        _state.value = oldState.copy(searchQuery = value.uppercase(Locale.getDefault()))
    }

    fun onItemSelected(selectedIndex: Int) {
        val oldState = state.value
        _state.value = oldState.copy(selectedTrackingTypeIndex = selectedIndex)
        // Switching type wipes the old query and result, so nothing from the previous type is
        // shown or submitted.
        _state.value = state.value.copy(searchQuery = "", trackingResult = null)
    }

    fun submitTracking(context: Context) {
        var model = state.value
        if (model.selectedTrackingTypeIndex == -1 || model.searchQuery.isBlank()) {
            _state.value = model.copy(isStatusMessage = true, statusMessage = context.getString(R.string.post_package_tracking))
            return
        }
        // The index points into trackingTypes: with index 2, the typeId of the third type is sent
        // along with the query.
        val params = TrackPackageParams(model.trackingTypes[model.selectedTrackingTypeIndex].typeId, model.searchQuery)

        trackPackageUseCase(params).onEach {
            onTrackingResult(it, context)
        }
            .launchIn(viewModelScope)

    }

    fun onTrackingResult(item: LocalizedText?, context: Context) {
        if (item != null) {
            _state.value = state.value.copy(isStatusMessage = true, statusMessage = item.asString(applicationContext))
        } else {
            _state.value = state.value.copy(isStatusMessage = true, statusMessage = context.getString(R.string.post_greska_se_desila))
        }

    }
}
