package rs.posta.app

import android.content.SharedPreferences
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.content.edit
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.loginRegister.security.ui.SecureLoginFragment
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.wallet.ui.WalletFragment
import rs.posta.app.features.welcome.ui.WelcomeActivity
import api.AppServiceClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.PreferencesManager
import walletservice.WalletServer

/**
 * Base of the Kotlin program's job tests (not a test itself): a stand-in wallet backend for each
 * test with the app's base URL setting pointing at it, and helpers to wait for answers and to find
 * the screen a tab shows.
 */
abstract class WalletJobs {
    protected lateinit var server: WalletServer

    @Before
    fun startServer() {
        // The screens of earlier tests stay registered on the default bus: each test gets a new one
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        server = WalletServer.start(0)
        prefs().edit(commit = true) { putString(AppServiceClient.BASE_URL, server.url()) }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    protected fun prefs(): SharedPreferences =
        PreferencesManager(RuntimeEnvironment.getApplication()).prefs

    /**
     * Logs the user in as the sign-in would leave it: a session token of the stand-in in the preferences and,
     * unless pin is null, the PIN set on this device (and at the stand-in) that unlocks the wallet tab.
     */
    protected fun loggedIn(username: String, pin: String? = PIN) {
        prefs().edit(commit = true) {
            putString("token", server.data.login(username))
            putString("username", username)
            putBoolean("is_user_logged_in", true)
            putInt("isVerified", 1)
            if (pin != null) putString("wallet_secure", pin)
        }
        if (pin != null) server.data.user(username).pin = pin
    }

    /** Opens the wallet tab of a logged-in user: its PIN unlock, with the PIN, then the wallet home. */
    protected fun openWallet(main: MainActivity): WalletFragment {
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.wallet_nav
        (screen(main) as SecureLoginFragment).binding.pinviewLayout.pinview.setText(PIN)
        await("the wallet home") { screen(main) is WalletFragment }
        return screen(main) as WalletFragment
    }

    /** Runs the main looper until the condition holds, for up to 10 s; calls to the stand-in run in real time. */
    protected fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out after 10 s waiting for $what")
            Thread.sleep(10)
        }
    }

    /** The screen that the selected tab (or the activity's host) shows. */
    protected fun screen(activity: FragmentActivity): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment ?: return null
        return host.childFragmentManager.primaryNavigationFragment
    }

    protected fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The page's own spinner (beside it, not the header's) shows while the page loads and goes when it has loaded. */
    protected fun pageSpinnerGoesWhenLoaded(page: WebView) {
        val spinner = (page.parent as ViewGroup).children.single { it is ProgressBar }
        assertTrue(spinner.isVisible)
        page.webViewClient.onPageFinished(page, page.url)
        assertFalse(spinner.isVisible)
    }

    companion object {
        const val PIN = "1234"
    }

    /** Starts the program as its launcher does and returns the container that the welcome check opens. */
    protected fun openContainer(): MainActivity = startContainer().get()

    protected fun startContainer(): ActivityController<MainActivity> {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        await("the welcome check to open the container") { shadowOf(welcome).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup()
    }
}
