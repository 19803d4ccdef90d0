/*
 * Drives the transaction list and the bill-sharing screens through their real fragments against
 * the backend held in server, then checks rows, toasts and what that backend stores. Each test
 * calls walletTab for a user first. It then either adds a fragment straight to the main activity's
 * content view or opens a destination with open. await runs the main looper until the backend's
 * answers are rendered. The list tests count adapter rows and page by posting
 * ScrollBottomReachedEvent on the default EventBus. The sharing tests move between the add-person
 * and share screens and read the current one through screen(main). The nested Contacts provider
 * supplies the picker test's contact.
 */
package rs.posta.app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import api.AppServiceClient
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.karumi.dexter.DexterActivity
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.ScrollBottomReachedEvent
import rs.posta.app.domain.family.AddSubwalletRequest
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.transactions.ShareTransactionPerson
import rs.posta.app.domain.transactions.ShareTransactionPersonDetails
import rs.posta.app.domain.transactions.TransactionItem
import rs.posta.app.features.main.transaction.ui.AddPersonShareTransactionFragment
import rs.posta.app.features.main.transaction.ui.ShareTransactionFragment
import rs.posta.app.features.main.transaction.ui.TransactionsFragment
import rs.posta.app.features.main.wallet.ui.WalletFragment
import walletservice.Ledger

/**
 * A wallet's transactions as its hosts show them (pages on scrolling, the period filter, the empty
 * state), and sharing a transaction's bill with other users.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsJobTest : WalletTabJobs() {

    /**
     * Pages come in tens, and this wallet has 25 transactions, so the counts go 10, 20, 25 and
     * then stay at 25.
     */
    @Test
    fun listPagesOnScrollingFiltersByPeriodAndShowsTheEmptyState() {
        walletTab("ana.petrovic@example.rs")
        val list = TransactionsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // The adapter holds one item besides the transactions, so rows() subtracts it. An
        // itemCount of 11 after the first page reads as 10, and an itemCount of 1 in the empty
        // state reads as 0.
        val rows = { list.binding.adapter!!.itemCount - 1 }

        list.loadTransactions("5050000000001")
        await("the first page") { rows() == 10 }
        EventBus.getDefault().post(ScrollBottomReachedEvent())
        await("the second page") { rows() == 20 }
        EventBus.getDefault().post(ScrollBottomReachedEvent())
        await("the last page") { rows() == 25 }
        EventBus.getDefault().post(ScrollBottomReachedEvent())
        // A fourth scroll event, after all 25 rows are shown, must add nothing.
        await("no more pages") { rows() == 25 }

        // Switching the period reloads the list from the backend with only the last week's 4
        // transactions, and the empty text must stay hidden because rows remain.
        list.requireView().requireViewById<TextView>(R.id.period_7_days).performClick()
        await("the last week's transactions") { rows() == 4 }
        assertEquals(View.GONE, list.binding.tvEmptyTransactions.visibility)

        // With the second number the backend returns no transactions, so the list shows the empty
        // text and no rows.
        list.loadTransactions("5050000000001", "4400000000001")
        await("the empty state") { list.binding.tvEmptyTransactions.visibility == View.VISIBLE }
        assertEquals(0, rows())
    }

    /**
     * Sub-wallet pages hold 50 rows. The second page adds the remaining 7, so the sub-wallet's
     * list totals 57 in the end, 2 more than the 55 entries added here.
     */
    @Test
    fun subWalletListPagesOnScrolling() {
        walletTab("ana.petrovic@example.rs")
        // The sub-wallet is created through the family API over the app's own Retrofit client, and
        // blockingGet waits for the backend's answer before the test goes on.
        AppServiceClient(main).retrofit.create(FamilyApi::class.java)
            .addSubWallet(AddSubwalletRequest("Marko", "381642222222", "msisdn")).blockingGet()
        // single() requires exactly one relation after the add. Its status is set to 1 directly on
        // the server's data rather than through any screen.
        val relation = server.data.families.relations.single().apply { status = 1 }
        // Ledger.add is reached by reflection with setAccessible, since it is a declared method
        // the test cannot call directly. The parameter types must match its signature exactly, or
        // getDeclaredMethod throws.
        val add = Ledger::class.java.getDeclaredMethod("add", String::class.java, Double::class.javaPrimitiveType,
            String::class.java, String::class.java, LocalDateTime::class.java).apply { isAccessible = true }
        // The entries are dated five days back, so every one of them falls inside a recent period.
        repeat(55) { add.invoke(server.data.ledger, "5050000000002", 10.0, "payment", "Kupovina", LocalDateTime.now().minusDays(5)) }
        val list = TransactionsFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val rows = { list.binding.adapter!!.itemCount - 1 }

        // The sub-wallet's transactions are loaded through the companion entry point, with the
        // relation's id as text.
        TransactionsFragment.loadSubWalletTransactions(list, 1, relation.id.toString(), "")
        await("the first page") { rows() == 50 }
        EventBus.getDefault().post(ScrollBottomReachedEvent())
        await("the second page") { rows() == 57 }
    }

    /**
     * A phone-number person is added, then an e-mail person, and the second is removed on the
     * share screen. Approving stores the remaining share at the backend, and reopening with
     * transstatus shows its status.
     */
    @Test
    fun billIsSharedWithItsPersonsWhoseStatusesShow() {
        walletTab("ana.petrovic@example.rs")
        val item = TransactionItem("Transakcija 1", "T1001", "danas", "RSD", 100f)
        val add = open<AddPersonShareTransactionFragment>(R.id.addPersonShareTransactionFragment, bundleOf("transactionItem" to item))

        add.binding.btnAddPerson.performClick()
        // Tapping add with both fields empty is refused with a toast and no screen change.
        assertEquals("Popunite obavezna polja.", lastToast())

        add.binding.contactSection.contactInput.setText("381642222222")
        add.binding.amountInput.setText("40")
        add.binding.btnAddPerson.performClick()
        val share = screen(main) as ShareTransactionFragment
        share.binding.mainHeader.btnBack.performClick()
        // Back from the share screen must return to the same add-person fragment instance, not a
        // new one, so its person list survives.
        assertEquals(add, screen(main))

        // Switching the contact section to e-mail changes the input's kind before the address is
        // typed.
        add.binding.contactSection.btnSwitchToEmail.performClick()
        add.binding.contactSection.contactInput.setText("ana.petrovic@example.rs")
        add.binding.amountInput.setText("30")
        add.binding.btnAddPerson.performClick()
        val second = screen(main) as ShareTransactionFragment
        // The share screen lists both persons added so far, in the order they were added.
        assertEquals(2, second.binding.adapter!!.items.size)
        second.removePerson(second.binding.adapter!!.items[1] as ShareTransactionPerson)
        // Removing a person on the share screen also removes them from the add screen's
        // personList, so both screens work on the same list.
        assertEquals(listOf("381642222222"), add.personList.map { it.identifier })

        second.binding.btnApprove.performClick()
        await("the share") { screen(main) is WalletFragment }
        assertEquals("Račun je podeljen.", lastToast())
        // Only the phone-number person reaches the backend, and the share for T1001 is stored with
        // status 0.
        assertEquals(listOf(0), server.data.ledger.shares["T1001"]!!.map { it.status })

        // With transstatus true the same destination shows ShareTransactionFragment in status
        // mode, which loads the persons and their statuses from the backend.
        open<ShareTransactionFragment>(R.id.addPersonShareTransactionFragment, bundleOf("transactionItem" to item, "transstatus" to true))
        val status = screen(main) as ShareTransactionFragment
        await("the statuses") { status.binding.adapter!!.items.isNotEmpty() }
        val person = status.binding.adapter!!.items.single() as ShareTransactionPersonDetails
        // The receiver is the backend's name for the shared phone number, and the status is still
        // 0 as stored.
        assertEquals("Marko Jovanović" to 0, person.receiver to person.status)
    }

    /** The device's contacts: one contact, with a phone number and an e-mail. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true

        /**
         * The answer depends on the first path segment. contacts gives one row with a lookup key
         * and a name. data gives a row only when the single selection argument is that key: the
         * phone number if the second segment is phones, the e-mail otherwise. Columns come from
         * the caller's projection, so each row fills it in that order. Any other path gives an
         * empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                when (uri.pathSegments[0]) {
                    "contacts" -> addRow(arrayOf("marko-key", "Marko"))
                    "data" -> if (args?.single() == "marko-key") {
                        addRow(arrayOf(if (uri.pathSegments[1] == "phones") "381642222222" else "marko.jovanovic@example.rs"))
                    }
                }
            }

        /**
         * The provider is read-only: it has no MIME type, and writes change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun contactPickerFillsTheRecipient() {
        walletTab("ana.petrovic@example.rs")
        // Registering the provider under the contacts authority routes the fragment's contact
        // queries to Contacts.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val add = open<AddPersonShareTransactionFragment>(R.id.addPersonShareTransactionFragment)

        add.binding.contactsButton.performClick()
        // The permission is granted after the tap, and the Dexter activity started by the tap is
        // then run. Its permission check succeeds and lets the fragment launch the contact picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        await("the picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        // The pick result is the first contact's URI, which the fragment resolves through Contacts
        // into the phone number.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")))
        assertEquals("381642222222", add.binding.contactSection.contactInput.text.toString())

        add.binding.contactSection.btnSwitchToEmail.performClick()
        // Switching to e-mail refills the input from the same picked contact, now with its e-mail
        // address.
        assertEquals("marko.jovanovic@example.rs", add.binding.contactSection.contactInput.text.toString())
    }
}
