/*
 * Draws one invitation's details from a nullable Pozivnica and the details view model's alert
 * state. The title comes from the invitation's id. The rest is built from its PozivnicaIn through
 * two helpers: Party prints an address block and Line prints one "label: value" row. The
 * file-level maps turn the service's codes into string resources. A code with no entry either
 * hides its row or leaves the value empty.
 */
package rs.posta.app.features.posta.my_packages.package_details.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.posta.core.models.Pozivnica
import rs.posta.app.features.posta.core.utils.PostaAlert
import rs.posta.app.features.posta.core.utils.PostaPage
import rs.posta.app.features.posta.core.utils.PostaText
import shipping.PostalParty

/** Handling ids and their names, as the Java invitation details name them. */
private val HANDLING = mapOf(29 to R.string.rsRbtTodayForTomorrow12, 30 to R.string.rsRbtTodayForToday, 55 to R.string.rsRbtTodayForNow,
    58 to R.string.rsRbtTodayForTomorrow19, 71 to R.string.rsRbtTodayForTomorrow, 76 to R.string.rsRbtPeBox)
/**
 * Keys are the single-letter codes of VrstaOtkupnogDokumenta. An unlisted code hides the
 * purchase-document row altogether.
 */
private val PURCHASE_DOCUMENT = mapOf("N" to R.string.rsRbtNalog, "P" to R.string.rsRbtPostOrder, "E" to R.string.rsRbtPostNetOrder)
/**
 * Keyed by IdNacinPlacanja. An unlisted id keeps the payment row but leaves its value empty.
 */
private val PAYMENT = mapOf(1 to R.string.rsRbtSenderCash, 2 to R.string.rsRbtSenderInvoice, 3 to R.string.rsRbtReceiverCash,
    4 to R.string.rsRbtReceiverInvoice)
/**
 * Keys are looked for as substrings of PosebneUsluge, not matched as whole items.
 */
private val SPECIAL = mapOf("LU" to R.string.rsChkDeliveryInPerson, "AR" to R.string.rsChkReturnee, "SMS" to R.string.rsChkSMSConfirmation)

/**
 * An invitation as the Java invitation details show it: sender, receiver and pickup address, date,
 * delivery, handling, purchase document, payment, content, mass (kg), note, special services,
 * value and purchase amount (din).
 */
@Composable
fun PackageDetailsScreen(viewModel: PackageDetailsViewModel, pozivnica: Pozivnica?) {
    // Collecting the state flow recomposes the page whenever the view model changes the alert.
    val state by viewModel.state.collectAsState()
    // Null when either the invitation or its PozivnicaIn is null. The page then shows only its
    // title and any alert.
    val p = pozivnica?.PozivnicaIn
    // With no invitation the title is an empty string.
    PostaPage(pozivnica?.let { stringResource(R.string.rsInvitationID, it.IdPozivnica) } ?: "") {
        // The alert is drawn before the null check, so it shows even with no invitation data.
        // Dismissing it hands updateDetails an empty text and false.
        if (state.isAlertDialogVisible) PostaAlert(state.alertDialogDescription) { viewModel.updateDetails("", false) }
        // Leaves only the content lambda, so everything below is skipped when there is no data.
        if (p == null) return@PostaPage
        Party(stringResource(R.string.rsLblSender), p.Posiljalac)
        Party(stringResource(R.string.rsLblReceiver), p.Primalac)
        // The pickup block appears only when Preuzimanje is set, and it is printed without a name
        // line.
        p.Preuzimanje?.let { Party(stringResource(R.string.rsLblPickupAddress), it, named = false) }
        Line(stringResource(R.string.search_date_and_time), "${p.DatumPreuzimanja} ${p.VremePreuzimanja.orEmpty()}")
        // Only "K" gives the courier text. Any other value, null included, gives the at-post text.
        Line(stringResource(R.string.rsLblDeliveryMethod), stringResource(if (p.TipPozivnice == "K") R.string.rsLblCourier else R.string.rsLblAtPost))
        // The service-type row always shows. An unmapped IdRukovanje leaves its value empty.
        Line(stringResource(R.string.search_type_of_service), HANDLING[p.IdRukovanje]?.let { stringResource(it) }.orEmpty())
        PURCHASE_DOCUMENT[p.VrstaOtkupnogDokumenta]?.let { Line(stringResource(R.string.rsLblPurchaseDocument), stringResource(it)) }
        Line(stringResource(R.string.rsLblPaymentMethod), PAYMENT[p.IdNacinPlacanja]?.let { stringResource(it) }.orEmpty())
        Line(stringResource(R.string.rsLblContent), p.OpisSadrzine)
        // Masa is divided by 1000, so 2500 shows as "2.5 kg".
        Line(stringResource(R.string.rsLblMass), "${p.Masa / 1000.0} kg")
        if (!p.Napomena.isNullOrEmpty()) Line(stringResource(R.string.rsLblNote), p.Napomena.orEmpty())
        // The names come out in the map's order (LU, AR, SMS), whatever order the codes have in
        // PosebneUsluge. For example, "SMS LU" gives the in-person name, then the SMS name.
        val special = SPECIAL.filterKeys { p.PosebneUsluge.orEmpty().contains(it) }.values.map { stringResource(it) }
        if (special.isNotEmpty()) Line(stringResource(R.string.rsLblSpecialServices), special.joinToString(", "))
        // Zero hides the row. Otherwise the value is divided by 100, so 150000 shows as "1500.0
        // din". Otkupnina below is treated the same way.
        if (p.Vrednost != 0) Line(stringResource(R.string.rsLblValue), "${p.Vrednost / 100.0} din")
        if (p.Otkupnina != 0) Line(stringResource(R.string.rsChkPurchaseAmount), "${p.Otkupnina / 100.0} din")
    }
}

/** A party's name, place, street and phone; the pickup address is not named (the Java order writes a fixed name there). */
@Composable
private fun Party(title: String, party: PostalParty, named: Boolean = true) {
    // Prints the title in bold, then the name when named is true, then "postcode place", then the
    // street line, then the phone.
    val a = party.Adresa
    PostaText(title, bold = true)
    if (named) PostaText(party.Naziv)
    PostaText("${a.PostanskiBroj} ${a.Naselje}")
    // Broj is used when it is non-empty, otherwise BrojPodbroj. trim removes only the outer
    // spaces, so an empty middle part can leave a double space inside the line.
    PostaText("${a.Ulica} ${a.Broj.ifEmpty { a.BrojPodbroj.orEmpty() }} ${a.Stan.orEmpty()}".trim())
    // The phone line is skipped when the phone is null or empty.
    if (!party.KontaktTelefon.isNullOrEmpty()) PostaText(party.KontaktTelefon.orEmpty())
}

/**
 * Prints one row as "label: value".
 */
@Composable
private fun Line(label: String, value: String) {
    // Any trailing colons are dropped from the label before ": " is added, so "Masa:" and "Masa"
    // both print as "Masa: ...".
    PostaText("${label.trimEnd(':')}: $value")
}
