/*
 * Holds the map screen's state in one StateFlow: the post-office locations, the selected office's
 * details, and the loading and error flags. Construction marks loading and starts collecting the
 * locations flow in viewModelScope. Each emission replaces the list and clears loading, while a
 * failure clears loading and sets the error flag. selectLocation clears the details at once and
 * loads the new ones in a coroutine.
 */
package rs.posta.app.features.posta.post_offices_map.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import postoffices.GetPostDetailsUseCase
import postoffices.GetPostLocationsUseCase

import postofficesmap.PostOfficesMapState

import rs.posta.app.features.posta.core.models.PostLocation

import timber.log.Timber

class PostOfficesMapViewModel(
    getPostLocationsUseCase: GetPostLocationsUseCase,
    private val getPostDetailsUseCase: GetPostDetailsUseCase
): ViewModel() {

    /**
     * Starts with no locations, no details, both flags false and a fixed map position.
     */
    private val _state: MutableStateFlow<PostOfficesMapState> =
        MutableStateFlow(PostOfficesMapState(emptyList(), null, false, false, LatLng(44.787197, 20.457273)))

    val state: StateFlow<PostOfficesMapState> = _state.asStateFlow()

    init {

        setLoading(true)
        getPostLocationsUseCase().onEach {
            Timber.d("Map markers $it")
            _state.value = state.value.copy(locations = it, isLoading = false)
        }
            .catch { _state.value = state.value.copy(isLoading = false, isError = true) }
            .launchIn(viewModelScope)
    }

    fun setLoading(isLoading: Boolean){
            _state.value = state.value.copy(isLoading = isLoading)
    }

    /** The tapped office's details (SOAP 45); null while they load or when they cannot be had. */
    fun selectLocation(location: PostLocation) {
        _state.value = state.value.copy(details = null)
        viewModelScope.launch {
            // runCatching turns any thrown failure into null, so a failed lookup leaves details
            // empty instead of ending the coroutine with an error.
            _state.value = state.value.copy(details = runCatching { getPostDetailsUseCase(location) }.getOrNull())
        }
    }
}
