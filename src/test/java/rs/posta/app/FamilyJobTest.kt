/*
 * A Robolectric test of the family-wallet flow, driven through the UI of three logged-in users in
 * turn against the test server, whose records (server.data) are read to confirm each step.
 * loggedIn switches the user, open navigates to a destination and await polls until a condition
 * holds. A request sent straight through FamilyApi while the requests screen is open shows that a
 * pull reloads the list. pull and accept stand in for the finger gestures that the screens respond
 * to.
 */
package rs.posta.app

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.AppServiceClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.family.AddSubwalletRequest
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.family.SubWalletCardItem
import rs.posta.app.features.main.family.AddSubwalletFragment
import rs.posta.app.features.main.family.FamilyFragment
import rs.posta.app.features.main.family.FamilyRequestsFragment
import rs.posta.app.features.main.family.UpdateSubwalletFragment
import rs.posta.app.features.main.identification.FirstStepFragment

/**
 * Family wallets: a parent asks another user in, the user accepts (a request that comes meanwhile
 * shows on a pull), and the parent sees the sub-wallet with its cards and transactions, blocks it,
 * renames it and starts its identification.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyJobTest : WalletTabJobs() {

    @Test
    fun subWalletIsRequestedAcceptedBlockedAndRenamed() {
        walletTab("ana.petrovic@example.rs")
        val add = open<AddSubwalletFragment>(R.id.addSubwalletFragment)
        // The alias is typed once and reused for both submissions below.
        add.requireView().requireViewById<EditText>(R.id.alias_input).setText("Marko")
        val phone = add.requireView().requireViewById<EditText>(R.id.input)
        // A number the server does not know, so the submission is refused with a toast that echoes
        // the number.
        phone.setText("381649999999")
        add.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        await("the refusal") { lastToast() == "Korisnik nije pronađen: 381649999999" }
        phone.setText("381642222222")
        add.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        await("the request") { lastToast() == "Zahtev je poslat" }
        // single() requires exactly one relation on the server; the test keeps this object and
        // later reads its status, blocked flag and alias as the server changes them.
        val relation = server.data.families.relations.single()

        // The invited user now sees the incoming request.
        loggedIn("marko.jovanovic@example.rs")
        val requests = open<FamilyRequestsFragment>(R.id.familyRequestsFragment)
        await("the request on the other side") { requests.binding.adapter!!.itemCount == 1 }
        // A third user sends a second request through the API directly; blockingGet waits for the
        // reply, so the request exists before the pull below.
        loggedIn("jelena.nikolic@example.rs", pin = null)
        AppServiceClient(main).retrofit.create(FamilyApi::class.java)
            .addSubWallet(AddSubwalletRequest("Marko", "381642222222", "msisdn")).blockingGet()
        loggedIn("marko.jovanovic@example.rs")
        pull(requests.binding.swiperefresh)
        // Waits both for the second row and for the refresh spinner to stop, so the list is
        // settled before a row is tapped.
        await("the reloaded requests") { requests.binding.adapter!!.itemCount == 2 && !requests.binding.swiperefresh.isRefreshing }
        accept(requests.binding.requestsRecyclerView)
        // Accepting the request is seen on the server as status 1 on the kept relation.
        await("the acceptance") { relation.status == 1 }

        loggedIn("ana.petrovic@example.rs")
        val family = open<FamilyFragment>(R.id.familyFragment)
        // Three pager items: the sub-wallet, its card and the page for adding one.
        await("the sub-wallet, its card and the add page") { family.items.size == 3 }
        val transactions = family.transactionsFragment.binding.adapter!!
        await("the sub-wallet's transactions") { transactions.itemCount == 3 }
        assertEquals("Blokiraj", family.binding.btnBlock.text.toString())
        family.binding.btnBlock.performClick()
        await("the block") { family.binding.btnBlock.text.toString() == "Odblokiraj" }
        await("the blocked page") { family.binding.vpFamilyList.findViewById<View>(R.id.tv_blocked)?.visibility == View.VISIBLE }
        // The block also reaches the server as blocked = 1 on the same relation.
        assertEquals(1, relation.blocked)

        // Page 1 is the card, whose page has no block button and whose own transactions replace
        // the sub-wallet's in the same adapter.
        family.binding.vpFamilyList.currentItem = 1
        await("the card's transactions") { transactions.itemCount == 2 }
        assertEquals(View.GONE, family.binding.btnBlock.visibility)
        assertEquals("4400123456780002", (family.items[1] as SubWalletCardItem).secretData.cardNumber)
        family.binding.btnTopUpPaymentSlip.performClick()
        assertEquals("Novčanik nije spreman. Povucite ekran nadole da ga učitate ponovo.", lastToast())

        // Back on the sub-wallet's page the edit action reappears; await covers the delay before
        // it is made visible.
        family.binding.vpFamilyList.currentItem = 0
        await("the sub-wallet's actions") { family.binding.ibEdit.visibility == View.VISIBLE }
        family.binding.ibEdit.performClick()
        val subWallet = screen(main) as UpdateSubwalletFragment
        assertEquals("Marko", subWallet.binding.aliasHeader.text.toString())
        subWallet.binding.aliasInput.setText("Sin")
        subWallet.binding.renameButton.performClick()
        await("the new name") { subWallet.binding.aliasHeader.text.toString() == "Sin" }
        // The rename reaches the server's relation as well as the screen's header.
        assertEquals("Sin", relation.alias)

        subWallet.binding.identifyMeButton.performClick()
        await("the identification's first step") { screen(main) is FirstStepFragment }
    }

    /**
     * A finger pulling the layout down, then the end of its spinner's animation, which the framework
     * reports while drawing (Robolectric runs view animations without it).
     */
    private fun pull(layout: SwipeRefreshLayout) {
        // Every event shares the same down time, and the finger moves from y 0 through 50 to 400
        // at x 10 before lifting.
        val now = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
        }
        // single() throws unless exactly one child of the layout is not a RecyclerView; that child
        // is the spinner whose animation end is reported by reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(layout.children.single { it !is RecyclerView })
    }

    /**
     * Waits until row 0 is bound, since findViewHolderForAdapterPosition returns null before
     * layout, then taps that row's accept button.
     */
    private fun accept(list: RecyclerView) {
        await("the request's row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.btn_accept).performClick()
    }
}
