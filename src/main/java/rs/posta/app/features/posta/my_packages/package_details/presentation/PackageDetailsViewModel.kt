/*
 * Holds only the alert dialog state for the package details screen. It starts hidden with empty
 * text, and updateDetails sets visibility and text together.
 */
package rs.posta.app.features.posta.my_packages.package_details.presentation

import androidx.lifecycle.ViewModel

import details.PackageDetailsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PackageDetailsViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(PackageDetailsState(
        isAlertDialogVisible = false,
        alertDialogDescription = ""
    ))
    val state = mutableState.asStateFlow()

    fun updateDetails(description: String, isVisible: Boolean) {
        val newState = state.value.copy(
            isAlertDialogVisible = isVisible,
            alertDialogDescription = description
        )
        mutableState.value = newState
    }
}
