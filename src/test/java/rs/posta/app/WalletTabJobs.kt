package rs.posta.app

import android.os.Bundle
import androidx.navigation.NavController
import b7.NavigationHelper
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.container.ui.MainActivity

/**
 * Base of the job tests of the wallet tab's screens that no button opens (not a test itself):
 * the user logged in, the container on the wallet tab unlocked, and its graph taking the test to a screen.
 */
abstract class WalletTabJobs : WalletJobs() {
    protected lateinit var main: MainActivity

    protected fun walletTab(username: String): NavController {
        loggedIn(username)
        main = openContainer()
        openWallet(main)
        return NavigationHelper.findNavController(main, R.id.mainNavFragment)
    }

    /** The screen that the wallet tab shows after going to the destination. */
    protected inline fun <reified F> open(destination: Int, arguments: Bundle? = null): F {
        NavigationHelper.findNavController(main, R.id.mainNavFragment).navigate(destination, arguments)
        return screen(main) as F
    }
}
