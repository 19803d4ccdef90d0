/*
 * Renders the account form from the view model's state and sends every edit back to it: plain
 * fields through update with a copy of the state, place and street through their search and choose
 * methods, whose suggestions are listed under each field. Document types form a single-choice list
 * by index and the two check boxes flip their flags. Saving calls submit with the context and
 * calls onSaved only when it returns a non-null value.
 */
package rs.posta.app.features.posta.my_account.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.utils.PostaAlert
import rs.posta.app.features.posta.core.utils.PostaButton
import rs.posta.app.features.posta.core.utils.PostaChoice
import rs.posta.app.features.posta.core.utils.PostaField
import rs.posta.app.features.posta.core.utils.PostaPage
import rs.posta.app.features.posta.core.utils.PostaText

/** My account's form; place and street are chosen from the suggestions for what is typed; a refusal shows above "Sačuvaj". */
@Composable
fun MyAccountScreen(viewModel: MyAccountViewModel, onSaved: () -> Unit) {
    // Each new state recomposes the whole form.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    PostaPage(stringResource(R.string.post_my_account)) {
        PostaField(stringResource(R.string.rsHintName), state.name) { viewModel.update { copy(name = it) } }
        // Typing goes to searchPlaces, which sets placeQuery and the places listed below.
        PostaField(stringResource(R.string.rsHintCity), state.placeQuery, viewModel::searchPlaces)
        // A suggestion is never drawn as chosen; tapping one hands it to choosePlace, and a null
        // Naziv shows as empty text.
        state.places.forEach { place -> PostaChoice(place.Naziv.orEmpty(), false) { viewModel.choosePlace(place) } }
        PostaField(stringResource(R.string.rsHintStreet), state.streetQuery, viewModel::searchStreets)
        // Street suggestions work the same way through chooseStreet.
        state.streets.forEach { street -> PostaChoice(street.Naziv.orEmpty(), false) { viewModel.chooseStreet(street) } }
        PostaField(stringResource(R.string.rsHintNumber), state.houseNumber) { viewModel.update { copy(houseNumber = it) } }
        PostaField(stringResource(R.string.rsHintApartment), state.apartment) { viewModel.update { copy(apartment = it) } }
        PostaField(stringResource(R.string.rsLblContactPhone), state.phone) { viewModel.update { copy(phone = it) } }
        PostaField(stringResource(R.string.rsLblEmailAddress), state.email) { viewModel.update { copy(email = it) } }
        PostaChoice(stringResource(R.string.rsChkSMSConfirmation), state.receiveSms, box = true) {
            // The lambda runs on the current state copy, so each tap flips the flag it finds.
            viewModel.update { copy(receiveSms = !receiveSms) }
        }
        PostaText(stringResource(R.string.rsLblPersonalDoc), bold = true)
        // The type at selectedDocumentTypeIndex is marked; an index outside the list marks none.
        state.documentTypes.forEachIndexed { i, type ->
            PostaChoice(type.Naziv.orEmpty(), i == state.selectedDocumentTypeIndex) { viewModel.update { copy(selectedDocumentTypeIndex = i) } }
        }
        PostaField(stringResource(R.string.rsTxtDocID), state.documentNumber) { viewModel.update { copy(documentNumber = it) } }
        PostaField(stringResource(R.string.rsHintDocIssuer), state.documentIssuer) { viewModel.update { copy(documentIssuer = it) } }
        PostaChoice(stringResource(R.string.post_privacy_policy), state.privacyPolicyAccepted, box = true) {
            viewModel.update { copy(privacyPolicyAccepted = !privacyPolicyAccepted) }
        }
        // Dismissing calls setError with an empty text and showAlert false.
        if (state.isAlertVisible) PostaAlert(state.alertDescription) { viewModel.setError("", showAlert = false) }
        // A null result from submit keeps the user on the form, where a refusal can show as the
        // alert.
        PostaButton(stringResource(R.string.rsSettingsSave)) { if (viewModel.submit(context) != null) onSaved() }
    }
}
