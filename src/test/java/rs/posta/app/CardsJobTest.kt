/*
 * Exercises the card screens of the wallet tab as the user ANA. Each test starts from walletTab
 * and reaches a screen either through CardsFragment's add sheet and bottom actions or by opening a
 * destination directly, sometimes with a card in a "cardBundle" argument. Assertions read both the
 * UI (carousel pages through CardLayoutBinding2, toasts, dialogs, text fields) and server.data,
 * the backend state the tests also change, e.g. marking an identification verified. Card lists,
 * pages, dialogs and backend answers arrive asynchronously, so each step awaits its condition
 * before reading. The balances asserted in the tests fit a wallet of 12500.00 and a card of
 * 2000.00 at the start.
 */
package rs.posta.app

import android.app.DatePickerDialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bindings.CardLayoutBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.cards.ui.*

/**
 * Cards, opened through the wallet tab's graph as a logged-in user: the carousel with a virtual
 * card added (once identified), a linked physical card, a plastic card ordered at its price,
 * top-ups both ways, a block and an unblock, the card's details, its synonym and PIN.
 */
@RunWith(RobolectricTestRunner::class)
class CardsJobTest : WalletTabJobs() {

    // A getter, so server.data.user(ANA) is evaluated again on every access and each balance read
    // comes from that call.
    private val ana get() = server.data.user(ANA)

    private fun cards(): CardsFragment {
        // Waits until the fragment's card list is set, which the tests treat as loaded.
        val cards = open<CardsFragment>(R.id.cardsFragment)
        await("the cards") { cards.cards != null }
        return cards
    }

    /** The carousel's page of the card with that number. */
    private fun page(cards: CardsFragment, number: String): CardLayoutBinding2 {
        val pager = cards.requireView().requireViewById<ViewPager>(R.id.cards_view_pager)
        // Searches the pager's child views for a page bound to a card with that number;
        // firstNotNullOf runs only after the wait, so it finds the page.
        await("the card's page") { pager.children.any { binding(it)?.card?.secretData?.cardNumber == number } }
        return pager.children.firstNotNullOf { view -> binding(view)?.takeIf { it.card.secretData.cardNumber == number } }
    }

    // The safe cast gives null for views not bound with CardLayoutBinding2, so other children are
    // ignored.
    private fun binding(view: View) = DataBindingUtil.getBinding<ViewDataBinding>(view) as? CardLayoutBinding2

    /** Taps the add button of the cards, then the sheet's action. */
    private fun addCard(cards: CardsFragment, action: String) {
        cards.tap(R.id.btn_add_card)
        // The sheet is recognised as the latest dialog that is showing and contains
        // options_container.
        await("the sheet") { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.options_container) != null } == true }
        val options = ShadowDialog.getLatestDialog().requireViewById<LinearLayout>(R.id.options_container)
        // The option is matched by its exact text; first throws if no option matches.
        options.children.first { (it as TextView).text == action }.performClick()
    }

    private fun confirm() {
        // The latest dialog is cast to the androidx AlertDialog, and its positive button is
        // pressed once it shows.
        await("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    // These Fragment extensions are private to this class and throw if the view or id is missing.
    private fun Fragment.type(id: Int, text: String) = requireView().requireViewById<EditText>(id).setText(text)

    private fun Fragment.tap(id: Int) = requireView().requireViewById<View>(id).performClick()

    private fun Fragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    @Test
    fun virtualCardIsAddedOnceIdentifiedAndShowsInTheCarousel() {
        val nav = walletTab(ANA)
        // The twelve card screens stand once in the tab's graph, at its top level beside the wallet home
        val cardScreens = { graph: NavGraph -> graph.count { (it as? FragmentNavigator.Destination)?.className?.contains(".cards.ui.") == true } }
        assertEquals(listOf(12, 0), listOf(nav.graph, nav.graph.findNode(R.id.login_navigation_setup_pin) as NavGraph).map(cardScreens))
        val cards = cards()
        // Amounts are formatted with a dot for thousands and a comma for decimals, e.g. 2000 as
        // "2.000,00 RSD".
        assertEquals("2.000,00 RSD", page(cards, ANA_CARD).tvBalance.text.toString())

        addCard(cards, "Dodaj virtuelnu karticu")
        // Asserted without await: while isIdentified is false, the refusal is shown as soon as the
        // option is tapped.
        assertEquals("Virtuelnu karticu možete dodati kada potvrdite identitet.", lastToast())
        prefs().edit(commit = true) { putBoolean("isIdentified", true) }
        addCard(cards, "Dodaj virtuelnu karticu")
        // With the flag set, the app goes on to the backend, which refuses until the
        // identification is verified.
        await("the backend's refusal") { lastToast() == "Virtuelna kartica se izdaje tek kada potvrdite identitet." }
        // Marks ANA's identification as verified by both operator and user in the server data, so
        // the third attempt is accepted.
        server.data.identifications.of(ana).apply { verifiedByOperator = 1; verifiedByUser = 1 }
        addCard(cards, "Dodaj virtuelnu karticu")
        await("the virtual card") { cards.cards!!.size == 2 }
        assertEquals("Kartica je dodata.", lastToast())
        // The new virtual card is at index 1 and starts at zero.
        assertEquals("0,00 RSD", page(cards, cards.cards!![1].secretData.cardNumber).tvBalance.text.toString())
    }

    @Test
    fun physicalCardIsLinkedByNumberAndExpiry() {
        walletTab(ANA)
        addCard(cards(), "Dodaj fizičku karticu")
        val add = screen(main) as AddPhysicalCardFragment
        add.tap(R.id.submit_button)
        // Submitting with an empty number is refused with this toast.
        await("the refusal of an empty number") { lastToast() == "Unesite broj kartice." }

        add.type(R.id.card_number_field, "4400 5555 6666 7777")
        add.tap(R.id.expiry_date_field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The month in updateDate is zero-based, so 1 means February and the field shows
            // "15.02.2030".
            updateDate(2030, 1, 15)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        await("the expiry") { add.text(R.id.expiry_date_field) == "15.02.2030" }
        add.tap(R.id.submit_button)
        await("the cards again") { screen(main) is CardsFragment }
        assertEquals("Fizička kartica je dodata.", lastToast())
        // The server stores the number without the typed spaces and the expiry as "2030/02".
        val card = server.data.families.cards.single { it.number == "4400555566667777" }
        assertEquals("2030/02", card.expiry)
        page(screen(main) as CardsFragment, "4400555566667777")
    }

    @Test
    fun plasticCardPriceIsAskedThenTheOrderPlaced() {
        walletTab(ANA)
        addCard(cards(), "Naruči plastičnu karticu")
        (screen(main) as OrderPlasticCardFragment).tap(R.id.order_button)
        val details = screen(main) as OrderPlasticCardDetailsFragment
        // The delivery address comes from the user's data, so the order button is tapped only
        // after it shows.
        await("the address") { "Bulevar oslobođenja 12" in details.text(R.id.tv_address) }
        details.tap(R.id.order_button)
        await("the price") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Kartica nalepnica  Ana Petrović, Bulevar oslobođenja 12, Novi Sad, 21000 po ceni od 300,00 RSD",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The price dialog comes before any order: nothing is stored until it is confirmed.
        assertTrue(server.data.families.plasticOrders.isEmpty())
        assertEquals("Odustani", (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        confirm()
        await("the order") { screen(main) is OrderPlasticCardFragment }
        assertEquals("Kartica je naručena i stiže na adresu Bulevar oslobođenja 12, 21000 Novi Sad.", lastToast())
        assertEquals("STICKER", server.data.families.plasticOrders.single()[1])
        // The 300,00 RSD price is taken from the wallet: 12500.00 − 300 = 12200.00.
        assertEquals("12200.00", ana.balance.toPlainString())
    }

    @Test
    fun topUpFromTheWalletMovesBothBalances() {
        walletTab(ANA)
        val cards = cards()
        cards.onBottomActionSelected("Dopuna kartice iz novčanika")
        val topUp = screen(main) as TopUpFromWalletFragment
        // The card number is masked to its first and last four digits.
        assertEquals("4400 **** **** 0001", topUp.binding.cardInfo.tvCardNumber.text.toString())
        // Both the wallet model and the customer number are awaited before any amount is typed.
        await("the wallet and the user") { topUp.walletModel != null && topUp.presenter.customerNumber().isNotEmpty() }
        topUp.type(R.id.et_amount, "20000")
        topUp.tap(R.id.btn_top_up)
        // 20000 is more than the 12500.00 in the wallet, so the top-up is refused.
        await("the refusal of more than the balance") { lastToast() == "Nemate dovoljno sredstava." }

        topUp.type(R.id.et_amount, "1500")
        topUp.tap(R.id.btn_top_up)
        await("the cards again") { screen(main) is CardsFragment }
        assertEquals("Kartica je dopunjena sa 1.500,00 RSD.", lastToast())
        assertEquals("11000.00", ana.balance.toPlainString())
        // The wallet goes from 12500.00 to 11000.00, and the card from 2.000,00 to 3.500,00 RSD.
        assertEquals("3.500,00 RSD", page(screen(main) as CardsFragment, ANA_CARD).tvBalance.text.toString())
        // Reads the transactions list from the first child fragment of CardsFragment.
        val transactions = (screen(main) as CardsFragment).childFragmentManager.fragments
            .first().requireView().requireViewById<RecyclerView>(R.id.transactions_recycler_view)
        // the period row, then the top-up
        await("the card's top-up among its transactions") { transactions.adapter?.itemCount == 2 }
    }

    @Test
    fun cardToWalletBySlipAndByCardPage() {
        walletTab(ANA)
        val cards = cards()
        cards.onBottomActionSelected("Dopuna kartice uplatnicom")
        val slip = screen(main) as TopUpCardPaymentSlipFragment
        // A "\n" in the reference label means the value has been filled in after its title.
        await("the payer and the card's slip") { "Ana Petrović" in slip.text(R.id.tv_payer) && "\n" in slip.text(R.id.tv_reference) }
        assertEquals("Svrha uplate\nDopuna kartice", slip.text(R.id.tv_purpose))
        assertEquals("Račun primaoca\n205-9001000000001-23", slip.text(R.id.tv_account))
        assertEquals("Poziv na broj\n4400000000001", slip.text(R.id.tv_reference))
        // Going back returns to CardsFragment, which the next line casts.
        main.onBackPressedDispatcher.onBackPressed()

        (screen(main) as CardsFragment).onBottomActionSelected("Dopuna platnom karticom")
        val page = (screen(main) as TopUpCardFragment).requireView().requireViewById<WebView>(R.id.web_view)
        // The card page loads with the stored token, an empty external_device_id, card_index=0 and
        // lang=sr_RS.
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/cards-add-funds?Token=${prefs().getString("token", "")}" +
            "&external_device_id=&card_index=0&lang=sr_RS"))

        // Opens the transfer screen directly, with the first card of the CardsFragment read
        // earlier as its argument.
        val transfer = open<TransferToWalletFragment>(R.id.transferToWalletFragment, bundleOf("cardBundle" to cards.cards!![0]))
        await("the wallet and the user") { transfer.walletModel != null && transfer.presenter.customerNumber().isNotEmpty() }
        transfer.type(R.id.et_amount, "500")
        transfer.tap(R.id.btn_transfer)
        await("the transfer") { lastToast() == "Na novčanik je preneto 500,00 RSD." }
        assertEquals("13000.00", ana.balance.toPlainString())
        // The wallet goes from 12500.00 to 13000.00, and the card from 2000 to 1500.
        assertEquals(1500.0, server.data.families.cards.first { it.number == ANA_CARD }.balance, 0.001)
    }

    @Test
    fun cardIsBlockedAndUnblocked() {
        walletTab(ANA)
        val cards = cards()
        val card = server.data.families.cards.first { it.number == ANA_CARD }
        // The lock layer is visible while the card is active and becomes INVISIBLE once it is
        // blocked.
        assertEquals(View.VISIBLE, page(cards, ANA_CARD).ivLayerLock.visibility)
        page(cards, ANA_CARD).blockCard.performClick()
        confirm()
        await("the block") { lastToast() == "Kartica je blokirana." }
        assertEquals("blocked", card.status)
        // The page is looked up again on each poll until its bound card reports "blocked".
        await("the blocked card") { page(cards, ANA_CARD).card.cardStatus == "blocked" }
        assertEquals(View.INVISIBLE, page(cards, ANA_CARD).ivLayerLock.visibility)

        // The same button, pressed again and confirmed, unblocks the card, as the toast and the
        // server status show.
        page(cards, ANA_CARD).blockCard.performClick()
        confirm()
        await("the unblock") { lastToast() == "Kartica je odblokirana." }
        assertEquals("active", card.status)
    }

    @Test
    fun cardDetailsShowTheHolderNumberAndExpiry() {
        walletTab(ANA)
        val card = cards().cards!![0]
        val details = open<CardDetailsFragment>(R.id.cardDetailsFragment, bundleOf("cardBundle" to card))
        await("the holder's name") { details.text(R.id.tv_full_name) == "Ana Petrović" }
        assertEquals("4400 1234 5678 0001", details.binding.cardInfo.number.text.toString())
        // The row holds the number without spaces, while the card image above shows it grouped.
        assertEquals("4400123456780001", details.binding.cardRows.numberRow.value)
        assertEquals("12/28", details.binding.cardRows.expiryRow.value)
        // Loading the details also leaves the holder's full name in the preferences under
        // user_fullName.
        assertEquals("Ana Petrović", prefs().getString("user_fullName", null))
    }

    @Test
    fun synonymAndPinAreSaved() {
        walletTab(ANA)
        val list = open<UpdateCardsListFragment>(R.id.updateCardsListFragment)
        val rows = list.binding.cardsRecyclerView
        // The RecyclerView has no holder at position 0 until it lays out, so the test waits before
        // clicking the row.
        await("the card's row") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val settings = screen(main) as UpdateCardsDetailsFragment
        settings.type(R.id.tv_synonym, "Moja kartica")
        settings.tap(R.id.btn_save_synonym)
        await("the synonym") { lastToast() == "Naziv kartice je sačuvan." }
        val card = server.data.families.cards.first { it.number == ANA_CARD }
        assertEquals("Moja kartica", card.synonym)

        // PIN reset is reached from the card's settings screen, which shows the same card's
        // expiry.
        settings.tap(R.id.tv_reset_pin)
        val pin = screen(main) as CardPinResetFragment
        assertEquals("12/28", pin.binding.cardInfo.expiry.text.toString())
        pin.type(R.id.et_pin, "4321")
        pin.tap(R.id.btn_save)
        await("the PIN") { lastToast() == "PIN je promenjen." }
        // The new PIN is stored on the server's card record.
        assertEquals("4321", card.pin)
    }

    companion object {
        /**
         * The user that walletTab logs in as in each test, and the number of that user's card.
         */
        const val ANA = "ana.petrovic@example.rs"
        const val ANA_CARD = "4400123456780001"
    }
}
