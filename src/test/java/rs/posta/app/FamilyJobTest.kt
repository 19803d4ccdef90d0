package rs.posta.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.family.SubWalletCardItem
import rs.posta.app.features.main.family.AddSubwalletFragment
import rs.posta.app.features.main.family.FamilyFragment
import rs.posta.app.features.main.family.FamilyRequestsFragment
import rs.posta.app.features.main.family.UpdateSubwalletFragment

/**
 * Family wallets: a parent asks another user in, the user accepts, and the parent sees the
 * sub-wallet with its cards and transactions, blocks it and renames it.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyJobTest : WalletTabJobs() {

    @Test
    fun subWalletIsRequestedAcceptedBlockedAndRenamed() {
        walletTab("ana.petrovic@example.rs")
        val add = open<AddSubwalletFragment>(R.id.addSubwalletFragment)
        add.requireView().requireViewById<EditText>(R.id.alias_input).setText("Marko")
        val phone = add.requireView().requireViewById<EditText>(R.id.input)
        phone.setText("381649999999")
        add.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        await("the refusal") { lastToast() == "Korisnik nije pronađen: 381649999999" }
        phone.setText("381642222222")
        add.requireView().requireViewById<View>(R.id.btn_submit).performClick()
        await("the request") { lastToast() == "Zahtev je poslat" }
        val relation = server.data.families.relations.single()

        loggedIn("marko.jovanovic@example.rs")
        val requests = open<FamilyRequestsFragment>(R.id.familyRequestsFragment)
        await("the request on the other side") { requests.binding.adapter!!.itemCount == 1 }
        accept(requests.binding.requestsRecyclerView)
        await("the acceptance") { relation.status == 1 }

        loggedIn("ana.petrovic@example.rs")
        val family = open<FamilyFragment>(R.id.familyFragment)
        await("the sub-wallet, its card and the add page") { family.items.size == 3 }
        val transactions = family.transactionsFragment.binding.adapter!!
        await("the sub-wallet's transactions") { transactions.itemCount == 3 }
        assertEquals("Blokiraj", family.binding.btnBlock.text.toString())
        family.binding.btnBlock.performClick()
        await("the block") { family.binding.btnBlock.text.toString() == "Odblokiraj" }
        assertEquals(1, relation.blocked)

        family.binding.vpFamilyList.currentItem = 1
        await("the card's transactions") { transactions.itemCount == 2 }
        assertEquals(View.GONE, family.binding.btnBlock.visibility)
        assertEquals("4400123456780002", (family.items[1] as SubWalletCardItem).secretData.cardNumber)
        family.binding.btnTopUpPaymentSlip.performClick()
        assertEquals("Novčanik nije spreman. Povucite ekran nadole da ga učitate ponovo.", lastToast())

        family.binding.vpFamilyList.currentItem = 0
        await("the sub-wallet's actions") { family.binding.ibEdit.visibility == View.VISIBLE }
        family.binding.ibEdit.performClick()
        val subWallet = screen(main) as UpdateSubwalletFragment
        assertEquals("Marko", subWallet.binding.aliasHeader.text.toString())
        subWallet.binding.aliasInput.setText("Sin")
        subWallet.binding.renameButton.performClick()
        await("the new name") { subWallet.binding.aliasHeader.text.toString() == "Sin" }
        assertEquals("Sin", relation.alias)
    }

    private fun accept(list: RecyclerView) {
        await("the request's row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.btn_accept).performClick()
    }
}
