/*
 * Lets the user pick a kind of item from the view model's tracking types, type its number and
 * submit. The checked choice is the one whose index matches state.selectedTrackingTypeIndex, and a
 * tap reports that index back through onItemSelected. The query field feeds onQueryChanged. The
 * status text is drawn only while isStatusMessage is true.
 */
package rs.posta.app.features.posta.track_packages.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.PostaViewModelFactory
import rs.posta.app.features.posta.core.utils.PostaButton
import rs.posta.app.features.posta.core.utils.PostaChoice
import rs.posta.app.features.posta.core.utils.PostaField
import rs.posta.app.features.posta.core.utils.PostaPage
import rs.posta.app.features.posta.core.utils.PostaText

/** The kind of item, its number and the status message (the check's refusal or the events). */
@Composable
fun TrackPackagesScreen() {
    val context = LocalContext.current
    // The factory gets the context, and the same context is passed again on submit.
    val viewModel: TrackPackagesViewModel = viewModel(factory = PostaViewModelFactory(context))
    val state by viewModel.state.collectAsState()
    PostaPage(stringResource(R.string.rsBtnTrackShipment)) {
        PostaText(stringResource(R.string.rsLblChooseType), bold = true)
        state.trackingTypes.forEachIndexed { i, type ->
            PostaChoice(stringResource(type.label), i == state.selectedTrackingTypeIndex) { viewModel.onItemSelected(i) }
        }
        PostaField(stringResource(R.string.rsHintShipmentNumber), state.searchQuery, viewModel::onQueryChanged)
        // resetState runs before submitTracking, so a previous status is cleared before the new
        // check begins.
        PostaButton(stringResource(R.string.rsBtnShow)) {
            viewModel.resetState()
            viewModel.submitTracking(context)
        }
        if (state.isStatusMessage) PostaText(state.statusMessage)
    }
}
