/*
 * Checks the wallet home after the PIN unlock. The card shows the balance, number and status the
 * backend holds for the logged-in user, and a refresh reloads them. Options are refused with a
 * toast when the wallet is blocked or has not loaded. Each test logs a user in, opens the wallet
 * tab through openWallet and waits for backend data before asserting.
 */
package rs.posta.app

import com.google.android.material.bottomnavigation.BottomNavigationView
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.wallet.ui.WalletFragment

/**
 * The wallet tab's home with a logged-in user: the wallet from the backend, its refresh, and the
 * options refused for a blocked or unloaded wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletHomeJobTest : WalletJobs() {

    @Test
    fun showsTheWalletAndRefreshesIt() {
        loggedIn("ana.petrovic@example.rs")
        val wallet = openWallet(openContainer())
        val card = wallet.binding.walletCard

        await("the wallet") { card.walletNumber.text.isNotEmpty() }
        // Balances show with a dot between thousands, a decimal comma and the currency: 12500
        // reads "12.500,00 RSD".
        assertEquals("12.500,00 RSD", card.balance.text.toString())
        assertEquals("5050000000001", card.walletNumber.text.toString())
        assertEquals("active", card.walletStatus.text.toString())

        // The balance is changed at the backend only. onRefresh must fetch it again, and 99.50
        // then shows as "99,50 RSD".
        server.data.user("ana.petrovic@example.rs").balance = BigDecimal("99.50")
        wallet.onRefresh()
        await("the refreshed wallet") { card.balance.text.toString() == "99,50 RSD" }
    }

    @Test
    fun blockedOrUnloadedWalletRefusesItsOptions() {
        loggedIn("marko.jovanovic@example.rs")
        val blocked = openWallet(openContainer())
        // walletModel becomes non-null once the wallet has loaded. The refusal below depends on
        // the loaded status being blocked.
        await("the wallet") { blocked.walletModel != null }
        assertEquals("blocked", blocked.binding.walletCard.walletStatus.text.toString())
        blocked.onOptionSelected("Slanje novca na drugi novčanik")
        assertEquals("Novčanik je blokiran.", lastToast())

        loggedIn("ana.petrovic@example.rs")
        val container = startContainer()
        openWallet(container.get())
        // The backend stops serving, and old toasts are cleared, so the recreated container's
        // failed wallet load is the only toast awaited next.
        server.setServing(false)
        ShadowToast.reset()
        container.recreate()
        val unloaded = screen(container.get()) as WalletFragment
        await("the refusal") { lastToast() != null }
        assertEquals("Servis je trenutno u pripremi. Pokušajte kasnije.", lastToast())
        // When no wallet has loaded, the option gets its own refusal, which differs from the
        // blocked wallet's.
        unloaded.onOptionSelected("Slanje novca na drugi novčanik")
        assertEquals("Novčanik nije spreman. Povucite ekran nadole da ga učitate ponovo.", lastToast())
    }
}
