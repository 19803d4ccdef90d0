/*
 * Opens each wallet option from the home's action buttons as a user taps them, and checks the
 * screen, the toasts, the backend's data and the balance afterwards. home logs a user in, starts
 * the container and unlocks the wallet, keeping the controller and activity for recreation,
 * pausing and resuming. option taps a home button, picks a sheet row by its label and returns the
 * resulting screen. toast and acceptFee wait for a toast or a fee dialog and then clear it, so
 * each later wait sees only newer ones. homeBalance goes back to the home to read the balance
 * again. layOut forces measure and layout so that recycler views and pagers create their rows.
 */
package rs.posta.app

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bindings.WalletActionsLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.qrcode.ui.QrCodeScannerDetailsResultFragment
import rs.posta.app.features.main.qrcode.ui.QrCodeScannerFragment
import rs.posta.app.features.main.wallet.ui.*
import storage.PreferencesManager

/**
 * The wallet's options, each tried from the wallet home as a user would: its sheet, its screen and
 * what the backend then holds (and the balance the home shows again), with the refusals.
 */
@RunWith(RobolectricTestRunner::class)
class WalletOptionsJobTest : WalletJobs() {

    /**
     * The controller is kept so that tests can recreate, pause and resume the same activity. main
     * is reassigned after a recreation.
     */
    private lateinit var container: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /**
     * ana reads the user from the server's data on each access, so it reflects balances changed by
     * earlier steps.
     */
    private val ana get() = server.data.user(ANA)

    /** The wallet home of a logged-in user, loaded. */
    private fun home(username: String = ANA): WalletFragment {
        loggedIn(username)
        container = startContainer()
        main = container.get()
        openWallet(main)
        return wallet()
    }

    /**
     * Toasts shown while the wallet loads are cleared, so a later toast wait only sees toasts from
     * the step under test.
     */
    private fun wallet(): WalletFragment {
        val wallet = screen(main) as WalletFragment
        await("the wallet") { wallet.binding.walletCard.walletNumber.text.isNotEmpty() }
        ShadowToast.reset()
        return wallet
    }

    /** Taps a button of the wallet home, then the option of its sheet, and returns the screen it opens. */
    private inline fun <reified T : Fragment> option(button: (WalletActionsLayoutBinding) -> View, label: String): T {
        button((screen(main) as WalletFragment).binding.walletActions).performClick()
        val options = ShadowDialog.getLatestDialog().requireViewById<LinearLayout>(R.id.options_container)
        options.children.first { (it as TextView).text == label }.performClick()
        return screen(main) as T
    }

    private fun Fragment.type(id: Int, text: String) = requireView().requireViewById<EditText>(id).setText(text)

    private fun Fragment.tap(id: Int) = requireView().requireViewById<View>(id).performClick()

    private fun Fragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    /**
     * The toast is cleared after it is read, so two consecutive calls never return the same toast.
     */
    private fun toast(what: String): String {
        await(what) { lastToast() != null }
        return lastToast()!!.also { ShadowToast.reset() }
    }

    /** Back to the wallet home, which shows the balance the backend now holds. */
    private fun homeBalance(): String {
        // Back is pressed until the home is the current screen. wallet() then waits for the card's
        // number before the balance is read.
        while (screen(main) !is WalletFragment) main.onBackPressedDispatcher.onBackPressed()
        return wallet().binding.walletCard.balance.text.toString()
    }

    /** Lays the screen out, as a frame would, so that lists and pages make their rows. */
    private fun layOut() {
        // The decor view is measured at exactly 1080 by 1920 and laid out in three rounds, with 20
        // ms of looper time between them. Work posted during one layout, such as adapters binding
        // rows, gets another pass.
        val root = main.window.decorView
        repeat(3) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * The fee dialog's message is returned before its positive button is tapped. The dialogs are
     * then reset, so the next wait for a fee dialog cannot find this one.
     */
    private fun acceptFee(): String {
        await("the fee") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowAlertDialog.reset()
        return message
    }

    /**
     * Each of the 14 label and screen pairs is opened from its button's sheet and checked by the
     * screen's class, and the loop returns home before the next one.
     */
    @Test
    fun eachOptionOpensItsScreen() {
        home()
        val deposit = { a: WalletActionsLayoutBinding -> a.btnDeposit }
        val withdrawal = { a: WalletActionsLayoutBinding -> a.btnWithdrawal }
        val send = { a: WalletActionsLayoutBinding -> a.btnSendMoney }
        val pay = { a: WalletActionsLayoutBinding -> a.btnPay }
        val screens = listOf(
            Triple(deposit, "Dopuna vaučerom", RedeemVoucherFragment::class),
            Triple(deposit, "Dopuna na šalteru", TopUpAtCounterFragment::class),
            Triple(deposit, "Dopuna uplatnicom", TopUpWalletPaymentSlipFragment::class),
            Triple(deposit, "Dopuna platnom karticom", TopUpFragment::class),
            Triple(withdrawal, "Isplata na šalteru", WithdrawalAmountAtCounterFragment::class),
            Triple(withdrawal, "Isplata na tekući račun", SendMoneyToAccountFragment::class),
            Triple(send, "Slanje novca na drugi novčanik", SendMoneyEmailMsisdnFragment::class),
            Triple(send, "Zahtev za novac", RequestMoneyEmailMsisdnFragment::class),
            Triple(send, "Zahtevi za novac", RequestsForFundsFragment::class),
            Triple(pay, "Plaćanje na internetu", PayOnlineFragment::class),
            Triple(pay, "Plaćanje u prodavnici", PayInShopFragment::class),
            Triple(pay, "Plaćanje QR kodom", QrCodeScannerFragment::class),
            Triple(pay, "Dopuna mobilnog", TopUpPrepaidFragment::class),
            Triple(pay, "Plaćanje računa", PostpaidBillsFragment::class),
        )
        for ((button, label, type) in screens) {
            val screen = option<Fragment>(button, label)
            // The label serves as the assertion message, so a failure names the option that opened
            // the wrong screen.
            assertEquals(label, type, screen::class)
            homeBalance()
        }
        // The options that need the wallet get its number and available amount
        val transfer = option<SendMoneyEmailMsisdnFragment>(send, "Slanje novca na drugi novčanik")
        assertEquals("5050000000001", transfer.requireArguments().getString("walletNumber"))
        // The available amount passed on is the home balance: 12500 from "12.500,00 RSD".
        assertEquals(12500f, transfer.requireArguments().getFloat("availableAmount"))
    }

    /**
     * A voucher worth 1000 is redeemed once. A second try and an unknown PIN are refused, so the
     * balance rises only once: 12500 + 1000 = 13500.
     */
    @Test
    fun voucherIsRedeemedOnceIntoTheWallet() {
        home()
        val voucher = option<RedeemVoucherFragment>({ it.btnDeposit }, "Dopuna vaučerom")
        voucher.type(R.id.et_pin, "1234567890")
        voucher.tap(R.id.btn_confirm)
        assertEquals("Vaučer je iskorišćen: 1.000,00 RSD", toast("the voucher"))

        voucher.tap(R.id.btn_confirm)
        assertEquals("Vaučer je već iskorišćen.", toast("the used voucher"))
        voucher.type(R.id.et_pin, "0000000000")
        voucher.tap(R.id.btn_confirm)
        assertEquals("Vaučer sa tim PIN-om ne postoji.", toast("the unknown voucher"))
        assertEquals("13.500,00 RSD", homeBalance())
    }

    /**
     * The code shown must be the only one the backend issued, and the QR image must be set from
     * it.
     */
    @Test
    fun counterDepositShowsItsCodeAndQr() {
        home()
        val deposit = option<TopUpAtCounterFragment>({ it.btnDeposit }, "Dopuna na šalteru")
        await("the code") { deposit.binding.qrLayout.qrText.text.isNotEmpty() }
        assertEquals(server.data.options.codes.single().code, deposit.binding.qrLayout.qrText.text.toString())
        assertNotNull(deposit.binding.qrImage.drawable)
    }

    @Test
    fun payOnlineTurnsOnlinePaymentsOn() {
        home()
        option<PayOnlineFragment>({ it.btnPay }, "Plaćanje na internetu")
        assertTrue(toast("the online payments").startsWith("Plaćanje na internetu je uključeno za novčanik 5050000000001."))
        assertEquals(listOf(ANA), server.data.options.onlinePayments)
    }

    @Test
    fun payInShopShowsWhatTheWalletHolds() {
        home()
        val shop = option<PayInShopFragment>({ it.btnPay }, "Plaćanje u prodavnici")
        // The total is awaited until it ends in RSD, because the field holds other text before the
        // wallet's amount arrives.
        await("the total") { shop.binding.content.tvTotal.text.endsWith("RSD") }
        assertEquals("12.500,00 RSD", shop.binding.content.tvTotal.text.toString())
    }

    @Test
    fun barcodePaymentShowsItsCodeAndPinToCopy() {
        // Without translations the pay sheet's in-shop label is the barcode payment's
        loggedIn(ANA)
        // Removing the stored sr_RS translations makes labels fall back to the string resources.
        // The pay sheet's in-shop row then opens the barcode payment. The activity is built
        // directly, so container is not set in this test.
        prefs().edit(commit = true) { remove(PreferencesManager.translationsKey("sr_RS")) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openWallet(main)
        wallet()
        val barcode = option<PayBarcodeFragment>({ it.btnPay }, main.getString(R.string.pay_in_shop))
        await("the code") { barcode.binding.confirmationCode.tvValue.text.isNotEmpty() }
        assertEquals("Kopiraj", (barcode.binding.confirmationCode.btnCopy as TextView).text.toString())
        val issued = server.data.options.codes.single()
        assertEquals(issued.code, barcode.binding.confirmationCode.tvValue.text.toString())
        assertEquals(issued.pin, barcode.binding.pin.tvValue.text.toString())
        // The issued code's amount is the whole balance of 12500.00.
        assertEquals(BigDecimal("12500.00"), issued.amount)

        barcode.binding.confirmationCode.btnCopy.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping copy puts the issued code on the system clipboard and confirms with a toast.
        assertEquals(issued.code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Kopirano", toast("the copy"))
    }

    @Test
    fun paymentSlipTopUpShowsTheUserAndTheWalletsSlip() {
        home()
        val slip = option<TopUpWalletPaymentSlipFragment>({ it.btnDeposit }, "Dopuna uplatnicom").binding.paymentSlipLayout
        // The slip is awaited until it is visible and the account text holds a newline, since each
        // field is a label line followed by its value.
        await("the slip") { slip.paymentSlipContainer.visibility == View.VISIBLE && slip.tvAccount.text.contains("\n") }
        assertEquals("Uplatilac\nAna Petrović\nBulevar oslobođenja 12\n21000 Novi Sad", slip.tvPayer.text.toString())
        assertEquals("Poziv na broj\n5050000000001", slip.tvReference.text.toString())
        assertEquals("Račun primaoca\n205-9001000000001-23", slip.tvAccount.text.toString())
    }

    @Test
    fun cardTopUpLoadsItsPage() {
        home()
        val card = option<TopUpFragment>({ it.btnDeposit }, "Dopuna platnom karticom")
        // The card top-up page's URL carries the session token saved at login and the sr_RS
        // language.
        val url = shadowOf(card.binding.webView as WebView).lastLoadedUrl
        assertEquals("https://topup.example/mobile/wallet-add-funds.php?Token=${prefs().getString("token", "")}&lang=sr_RS", url)
        assertEquals("Dopuna platnom karticom", card.binding.mainHeader.tvHeaderTitle.text.toString())
        pageSpinnerGoesWhenLoaded(card.binding.webView)
    }

    /**
     * Sending is refused without an amount, above the balance and to a non-user. A valid 500 then
     * moves money: the sender goes from 12500 to 12000, and the recipient ends at 2500.
     */
    @Test
    fun moneyGoesToAnotherWalletWithinTheBalance() {
        home()
        val send = option<SendMoneyEmailMsisdnFragment>({ it.btnSendMoney }, "Slanje novca na drugi novčanik")
        // The favourites spinner is awaited until the backend's entries fill it, 3 items in all.
        await("the favourites") { send.requireView().requireViewById<android.widget.Spinner>(R.id.favorites_spinner).count == 3 }
        send.type(R.id.input, "064 333 3333")
        send.tap(R.id.btn_send)
        assertEquals("Unesite iznos.", toast("the missing amount"))
        // The amount 12500,01 is 0.01 above the 12500 balance, so it is refused for insufficient
        // funds.
        send.type(R.id.et_amount, "12500,01")
        send.tap(R.id.btn_send)
        assertEquals("Nemate dovoljno sredstava.", toast("the too large amount"))
        send.type(R.id.input, "nepoznat@example.rs")
        send.type(R.id.et_amount, "500")
        send.tap(R.id.btn_send)
        assertEquals("Primalac nije korisnik novčanika.", toast("the unknown recipient"))

        send.type(R.id.input, "064 333 3333")
        send.tap(R.id.btn_send)
        assertEquals("Poslato je 500,00 RSD korisniku Jelena Nikolić.", toast("the transfer"))
        assertEquals("12.000,00 RSD", homeBalance())
        assertEquals(BigDecimal("2500.00"), server.data.user("jelena.nikolic@example.rs").balance)
    }

    /**
     * An empty amount is refused. Then 1000 is accepted, the code screen shows the code the
     * backend issued for 1000.00, and 12500 − 1000 = 11500 remains.
     */
    @Test
    fun counterWithdrawalShowsTheCodeOfTheAmount() {
        home()
        val amount = option<WithdrawalAmountAtCounterFragment>({ it.btnWithdrawal }, "Isplata na šalteru")
        amount.tap(R.id.btn_confirm)
        assertEquals("Unesite iznos.", toast("the missing amount"))
        amount.type(R.id.et_amount, "1000")
        amount.tap(R.id.btn_confirm)

        val code = screen(main) as WithdrawalCodeAtCounterFragment
        await("the code") { code.text(R.id.code_layout).isNotEmpty() }
        val issued = server.data.options.codes.single()
        assertEquals(issued.code, code.text(R.id.code_layout))
        assertEquals(BigDecimal("1000.00"), issued.amount)
        assertEquals("11.500,00 RSD", homeBalance())
    }

    /**
     * Paying 2500 to an account adds a fee of 25 that the user confirms, for 2525 in all, leaving
     * 12500 − 2525 = 9975.
     */
    @Test
    fun bankPaymentIsPaidWithItsConfirmedFee() {
        home()
        val slip = option<SendMoneyToAccountFragment>({ it.btnWithdrawal }, "Isplata na tekući račun")
        await("the payer") { slip.text(R.id.et_payer).startsWith("Ana Petrović") }
        slip.type(R.id.et_recipient, "Stanodavac Jovan")
        slip.type(R.id.et_recipient_account, "160-0000000123456-78")
        slip.type(R.id.et_description, "Kirija")
        slip.type(R.id.et_amount, "2500")
        slip.tap(R.id.btn_pay)
        assertEquals("Naknada: 25,00 RSD\nUkupno: 2.525,00 RSD", acceptFee())

        await("the success") { screen(main) is PaymentSuccessFragment }
        val success = screen(main) as PaymentSuccessFragment
        assertEquals("2.525,00 RSD", success.text(R.id.amount_tag))
        assertTrue(success.text(R.id.tv_receiving_name).startsWith("Stanodavac Jovan"))
        // The success screen's button returns to the home, whose reloaded balance is then read.
        success.tap(R.id.button)
        assertEquals("9.975,00 RSD", wallet().binding.walletCard.balance.text.toString())
    }

    /**
     * After a recreation the restored screen fetches the payer again and keeps the typed
     * recipient. The amount also survives, because the fee dialog shows a total of 2525 from 2500.
     */
    @Test
    fun bankPaymentKeepsItsFormThroughARecreation() {
        home()
        val slip = option<SendMoneyToAccountFragment>({ it.btnWithdrawal }, "Isplata na tekući račun")
        await("the payer") { slip.text(R.id.et_payer).startsWith("Ana Petrović") }
        slip.type(R.id.et_recipient, "Stanodavac Jovan")
        slip.type(R.id.et_recipient_account, "160-0000000123456-78")
        slip.type(R.id.et_amount, "2500")
        container.recreate()
        main = container.get()
        val again = screen(main) as SendMoneyToAccountFragment
        await("the payer again") { again.text(R.id.et_payer).startsWith("Ana Petrović") }
        assertEquals("Stanodavac Jovan", again.text(R.id.et_recipient))
        again.tap(R.id.btn_pay)
        assertEquals("Naknada: 25,00 RSD\nUkupno: 2.525,00 RSD", acceptFee())
        await("the success") { screen(main) is PaymentSuccessFragment }
    }

    /**
     * ANA sends two requests, for 300 and 50, to the second user. That user accepts the first with
     * a fee and denies the second. ANA gains 300, to 12800. The second user pays 300 + 20 = 320,
     * and 2000 − 320 leaves 1680.
     */
    @Test
    fun requestForMoneyIsAcceptedWithItsFeeOrDenied() {
        home()
        for (amount in listOf("300", "50")) {
            val request = option<RequestMoneyEmailMsisdnFragment>({ it.btnSendMoney }, "Zahtev za novac")
            request.type(R.id.input, "jelena.nikolic@example.rs")
            request.type(R.id.et_amount, amount)
            request.type(R.id.contact_input, "Ručak")
            request.tap(R.id.btn_request)
            assertEquals("Zahtev za $amount,00 RSD je poslat korisniku Jelena Nikolić.", toast("the request"))
        }

        // home starts a new container for the second user, and main now refers to that activity.
        home("jelena.nikolic@example.rs")
        val requests = option<RequestsForFundsFragment>({ it.btnSendMoney }, "Zahtevi za novac")
        // The received requests are on the pager's second page. ViewPager2's fragment adapter tags
        // its page fragments "f" plus the item id, so "f1" finds that page once layout has created
        // it.
        requests.requireView().requireViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        await("the received tab") { layOut(); requests.childFragmentManager.findFragmentByTag("f1") != null }
        val rows = (requests.childFragmentManager.findFragmentByTag("f1") as RequestsForFundsListFragment).binding.requestsRecyclerView
        await("the received requests") { layOut(); rows.childCount == 2 }
        assertEquals("Ana Petrović", rows.getChildAt(0).requireViewById<TextView>(R.id.tv_name).text.toString())
        rows.getChildAt(0).requireViewById<View>(R.id.btn_accept).performClick()
        assertEquals("Naknada: 20,00 RSD\nUkupno: 320,00 RSD", acceptFee())
        assertEquals("Zahtev je prihvaćen: plaćeno je 300,00 RSD.", toast("the payment"))
        // The first row's accept button must hide before the second row is used, so the list has
        // been updated after the answer.
        await("the answered request") { layOut(); !rows.getChildAt(0).requireViewById<View>(R.id.btn_accept).isShown }
        rows.getChildAt(1).requireViewById<View>(R.id.btn_deny).performClick()
        assertEquals("Zahtev je odbijen.", toast("the denial"))

        assertEquals(BigDecimal("12800.00"), ana.balance)
        // The request statuses are stored in request order: the accepted one first, the denied one
        // second.
        assertEquals(listOf(1, 2), server.data.options.requests.map { it.status })
        assertEquals("1.680,00 RSD", homeBalance())
    }

    /**
     * An amount of 50 is below the allowed range, so it is refused. A top-up of 500 then brings
     * the balance from 12500 to 12000.
     */
    @Test
    fun prepaidTopUpWithinItsLimits() {
        home()
        val prepaid = option<TopUpPrepaidFragment>({ it.btnPay }, "Dopuna mobilnog")
        prepaid.type(R.id.input, "0641234567")
        prepaid.type(R.id.et_amount, "50")
        prepaid.tap(R.id.btn_top_up)
        assertEquals("Iznos od 100 do 5.000 RSD", toast("the limits"))
        prepaid.type(R.id.et_amount, "500")
        prepaid.tap(R.id.btn_top_up)
        assertEquals("Dopunjeno je 500,00 RSD na broj 0641234567.", toast("the top-up"))
        assertEquals("12.000,00 RSD", homeBalance())
    }

    /**
     * Paying the first of two bills removes it from the list, and its payment costs 12500 −
     * 10154.40 = 2345.60 in all. The invoice issuers button opens a web page with the token.
     */
    @Test
    fun paidBillLeavesTheList() {
        home()
        val bills = option<PostpaidBillsFragment>({ it.btnPay }, "Plaćanje računa")
        val list = bills.requireView().requireViewById<RecyclerView>(R.id.postpaid_bills_recycler_view)
        await("the bills") { layOut(); list.childCount == 2 }
        assertEquals("Elektro snabdevanje", list.getChildAt(0).requireViewById<TextView>(R.id.tv_company).text.toString())
        list.getChildAt(0).requireViewById<View>(R.id.btn_pay).performClick()
        // Paying asks for confirmation in an alert dialog, and its positive button is tapped
        // directly, without reading its message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Račun Elektro snabdevanje je plaćen.", toast("the payment"))
        await("the shorter list") { layOut(); list.childCount == 1 }
        assertEquals("Infostan", list.getChildAt(0).requireViewById<TextView>(R.id.tv_company).text.toString())

        bills.tap(R.id.btn_invoice_issuers)
        val issuers = screen(main) as AddInvoiceIssuerFragment
        assertTrue(shadowOf(issuers.binding.webView).lastLoadedUrl.startsWith("https://payments.example/mobile/invoice_issuers.php?Token="))
        pageSpinnerGoesWhenLoaded(issuers.binding.webView)
        assertEquals("10.154,40 RSD", homeBalance())
    }

    @Test
    fun qrTextPaysThroughTheReviewScreenAndAnUnreadableOneIsRefused() {
        val slip = "K:PR|V:01|C:1|R:160000000012345678|N:Vodovod\nUlica 1\nNovi Sad|I:RSD1500,00|SF:189|S:Voda|RO:97123456"
        // The camera permission is granted before the scanner opens, so the scanner view appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        home()
        val scanner = option<QrCodeScannerFragment>({ it.btnPay }, "Plaćanje QR kodom")
        val camera = scanner.requireView().requireViewById<android.view.ViewGroup>(R.id.scanner_container).getChildAt(0) as ZXingScannerView
        await("the payer") { scanner.requireView().requireViewById<View>(R.id.scanner_container).visibility == View.VISIBLE }
        // The camera reads nothing while the app is in the background
        container.pause()
        // The valid slip scanned while paused must not leave the scanner screen.
        camera.scan(slip)
        assertTrue(screen(main) is QrCodeScannerFragment)
        container.resume()
        camera.scan("dobar dan")
        assertEquals("QR kod nije ispravan nalog za plaćanje.", toast("the refusal"))

        // Scanning goes on after the refusal
        camera.scan(slip)
        // The review screen takes the recipient's first line, the reference and the amount from
        // the scanned text, and the payer from the backend.
        val review = screen(main) as QrCodeScannerDetailsResultFragment
        assertEquals("Vodovod", review.text(R.id.et_recipient))
        assertEquals("123456", review.text(R.id.et_reference))
        assertEquals("1.500,00", review.text(R.id.et_amount))
        assertTrue(review.text(R.id.et_payer).startsWith("Ana Petrović"))
        review.tap(R.id.btn_pay)
        // The fee of 20 on 1500 gives 1520, so 12500 − 1520 leaves 10980.
        assertEquals("Naknada: 20,00 RSD\nUkupno: 1.520,00 RSD", acceptFee())
        await("the success") { screen(main) is PaymentSuccessFragment }
        assertEquals("10.980,00 RSD", homeBalance())
    }

    @Test
    fun qrAmountWithADecimalCommaReachesTheReviewScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        home()
        val scanner = option<QrCodeScannerFragment>({ it.btnPay }, "Plaćanje QR kodom")
        val camera = scanner.requireView().requireViewById<android.view.ViewGroup>(R.id.scanner_container).getChildAt(0) as ZXingScannerView
        await("the payer") { scanner.requireView().requireViewById<View>(R.id.scanner_container).visibility == View.VISIBLE }
        // Here the amount has no currency prefix, and its decimal comma must still give 1500.50,
        // shown as "1.500,50".
        camera.scan("K:PR|V:01|C:1|R:160000000012345678|N:Vodovod\nUlica 1\nNovi Sad|I:1500,50|SF:189|S:Voda|RO:97123456")
        val review = screen(main) as QrCodeScannerDetailsResultFragment
        assertEquals("1.500,50", review.text(R.id.et_amount))
        // The payment's value date is today's date
        assertEquals(LocalDate.now().toString(), review.requireArguments().getParcelable<PaymentSlipRequestModel>("paymentSlip")!!.valueDate)
    }

    /**
     * ANA is the username most tests log in with, and ana reads that user's data.
     */
    private companion object {
        const val ANA = "ana.petrovic@example.rs"
    }
}
