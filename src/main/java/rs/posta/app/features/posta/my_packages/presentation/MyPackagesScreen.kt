/*
 * Holds three Compose screens: the account's invitations, the about text and the contact form.
 * Each one collects its own view model's state flow and draws into a PostaPage. The invitations
 * screen only reports taps outward through the open callback. Field edits on the contact form go
 * back to its view model as state updates, and sending is left to the view model.
 */
package rs.posta.app.features.posta.my_packages.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.models.Pozivnica
import rs.posta.app.features.posta.core.utils.PostaButton
import rs.posta.app.features.posta.core.utils.PostaField
import rs.posta.app.features.posta.core.utils.PostaPage
import rs.posta.app.features.posta.core.utils.PostaText

/** The account's invitations, one card each (receiver, date, receipt number); a tap opens the details. */
@Composable
fun MyPackagesScreen(viewModel: MyPackagesViewModel, open: (Pozivnica) -> Unit) {
    // Every change to the view model's state recomposes the page.
    val state by viewModel.state.collectAsState()
    PostaPage(stringResource(R.string.post_my_packages)) {
        // At most one status text shows, and loading wins over noData. The cards below are drawn
        // in either case.
        when {
            state.isProcessing -> PostaText(stringResource(R.string.rsLblLoading))
            state.noData -> PostaText(state.infoMessage)
        }
        // Cards appear in the order of state.data, and an empty list draws none.
        state.data.forEach { pozivnica ->
            val p = pozivnica.PozivnicaIn
            // background comes before clickable, and clickable before padding, so the whole grey
            // card, padding included, reacts to a tap.
            Column(Modifier.fillMaxWidth().background(colorResource(R.color.gray)).clickable { open(pozivnica) }.padding(12.dp)) {
                PostaText(stringResource(R.string.rsInvitationID, pozivnica.IdPozivnica), bold = true)
                // A null PozivnicaIn or receiver leaves the receiver's name blank rather than
                // hiding the card.
                PostaText("${stringResource(R.string.rsLblReceiver)}: ${p?.Primalac?.Naziv.orEmpty()}")
                // Date, time and receipt number are each replaced by an empty string when null.
                // The spaces stay, so a card can show only spaces.
                PostaText("${p?.DatumPreuzimanja.orEmpty()} ${p?.VremePreuzimanja.orEmpty()}  ${pozivnica.PrijemniBroj.orEmpty()}")
            }
        }
        // The button is always present and calls search with no arguments.
        PostaButton(stringResource(R.string.rsBtnFind), viewModel::search)
    }
}

/** The about text (or the failure). */
@Composable
fun AboutUsScreen(viewModel: AboutUsViewModel) {
    val state by viewModel.state.collectAsState()
    PostaPage(stringResource(R.string.rsBtnAbout)) {
        // Loading is checked before error. Only when both are false does the description show.
        when {
            state.isLoading -> PostaText(stringResource(R.string.rsLblLoading))
            state.isError -> PostaText(stringResource(R.string.rsAlrWebServiceConnection))
            else -> PostaText(state.description)
        }
    }
}

/** The contact text and the comment form. */
@Composable
fun ContactUsScreen(viewModel: ContactUsViewModel) {
    val state by viewModel.state.collectAsState()
    PostaPage(stringResource(R.string.rsBtnContact)) {
        // While loading, the loading text takes the description's place. The form fields stay
        // editable.
        PostaText(if (state.isLoading) stringResource(R.string.rsLblLoading) else state.description)
        // The name, e-mail, phone and address fields each pass update a copy of the state with one
        // field replaced.
        PostaField(stringResource(R.string.rsHintName), state.name) { viewModel.update { copy(name = it) } }
        PostaField(stringResource(R.string.rsLblEmailAddress), state.email) { viewModel.update { copy(email = it) } }
        PostaField(stringResource(R.string.rsLblContactPhone), state.phone) { viewModel.update { copy(phone = it) } }
        PostaField(stringResource(R.string.rsHintAddress), state.address) { viewModel.update { copy(address = it) } }
        // The comment goes through updateMessage with false instead of a state copy.
        PostaField(stringResource(R.string.rsHintComment), state.content) { viewModel.updateMessage(it, false) }
        // The bold not-sent text shows only while errorMessage is true.
        if (state.errorMessage) PostaText(stringResource(R.string.rsAlrEmailNotSent), bold = true)
        PostaButton(stringResource(R.string.rsBtnSend), viewModel::send)
    }
}
