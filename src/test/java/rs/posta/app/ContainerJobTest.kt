/*
 * Robolectric tests that drive MainActivity and its service through the helpers inherited from
 * WalletJobs (openContainer, startContainer, screen, lastToast) and check what a user sees. They
 * cover the bottom tabs and back handling, NetworkMonitor's registration and offline snackbar,
 * deep links, the language switch, session timeout and Firebase push messages. Each test builds
 * its own activity or service. The helpers tabs and titles read the BottomNavigationView from the
 * activity they are given. notice idles the main looper before reading the snackbar, so posted
 * show and hide work has already run.
 */
package rs.posta.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import base.SessionTimeoutTask
import network.NetworkMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.services.MyFirebaseMessagingService
import rs.posta.app.features.loginRegister.info.WalletInfoFragment
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.profile.ui.ChangeLanguageFragment
import rs.posta.app.features.main.profile.ui.SettingsFragment
import rs.posta.app.features.posta.home.presentation.HomeScreenFragment
import rs.posta.app.features.welcome.ui.WelcomeActivity
import java.time.Duration

/**
 * The main container: its tabs, the language switch, the session's end and push messages.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerJobTest : WalletJobs() {

    /**
     * Looks the view up again on each call from the activity passed in; requireViewById throws if
     * the layout has no bottom_navigation.
     */
    private fun tabs(main: MainActivity) = main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)

    /**
     * Reads menu items 0, 1 and 2 (the range is inclusive), so the menu must hold at least three
     * items.
     */
    private fun titles(main: MainActivity) = (0..2).map { tabs(main).menu.getItem(it).title.toString() }

    @Test
    fun tabsShowTheirGraphsReselectPopsAndBackReturnsToTheFirst() {
        // The container opens on the first tab, whose screen is the postal home.
        val main = openContainer()
        assertEquals(listOf("Pošta", "Novčanik", "Podešavanja"), titles(main))
        assertTrue(screen(main) is HomeScreenFragment)

        tabs(main).selectedItemId = R.id.wallet_nav
        val intro = screen(main) as WalletInfoFragment
        assertEquals("Registruj se", (intro.requireView().requireViewById<Button>(R.id.action_button)).text)

        tabs(main).selectedItemId = R.id.settings_nav
        val settings = screen(main) as SettingsFragment
        // Leaving the wallet tab detaches its fragment rather than removing it; the tag's index 1
        // is the second tab's position.
        assertTrue(main.supportFragmentManager.findFragmentByTag("bottomNavigation#1")!!.isDetached)
        // Reselecting settings while already on its root leaves SettingsFragment shown, so the
        // click on the next line still reaches its binding.
        tabs(main).selectedItemId = R.id.settings_nav
        settings.binding.language.languageContainer.performClick()
        assertTrue(screen(main) is ChangeLanguageFragment)
        // Reselecting the tab while deeper in its graph pops back to the graph's start.
        tabs(main).selectedItemId = R.id.settings_nav
        assertTrue(screen(main) is SettingsFragment)

        // Back from a tab other than the first returns to posta_nav instead of closing the
        // activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.posta_nav, tabs(main).selectedItemId)
        assertTrue(screen(main) is HomeScreenFragment)
    }

    @Test
    fun backOnThePostalHomeClosesTheContainerAndItsNetworkWatch() {
        val container = startContainer()
        val connectivity = container.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow ConnectivityManager lists the registered callbacks, so this proves
        // NetworkMonitor is registered while the container runs.
        assertTrue(NetworkMonitor in shadowOf(connectivity).networkCallbacks)

        container.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(container.get().isFinishing)
        // The full pause, stop and destroy sequence must run, because the check below expects the
        // callback to be unregistered once the activity is destroyed.
        container.pause().stop().destroy()
        // The destroyed Compose screen's last main-looper task runs now: dropped at the test's end, it would stall
        // Compose's dispatcher for the later tests
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(NetworkMonitor in shadowOf(connectivity).networkCallbacks)
    }

    @Test
    fun noConnectionNoticeShowsOnlyWhenTheLastNetworkIsLost() {
        val main = openContainer()
        // Two distinct network ids, so the monitor has to track each one separately.
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        NetworkMonitor.onAvailable(wifi)
        NetworkMonitor.onAvailable(mobile)

        // Losing one of two networks must not show the notice; only the last loss on the next
        // lines does.
        NetworkMonitor.onLost(wifi)
        assertEquals(null, notice(main))
        NetworkMonitor.onLost(mobile)
        assertEquals("Nema internet veze", notice(main))
        NetworkMonitor.onAvailable(mobile)
        // Advances main-looper time by two seconds so any delayed dismissal of the snackbar can
        // run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, notice(main))
    }

    /**
     * Returns null when no snackbar text view is attached, which is how the tests assert that no
     * notice is showing.
     */
    private fun notice(main: MainActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    @Test
    fun deepLinkSelectsTheTabOfItsGraph() {
        // The task stack's last intent is the one that targets the destination; the earlier
        // intents rebuild the back stack.
        val link = NavDeepLinkBuilder(RuntimeEnvironment.getApplication()).setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.settings_nav).setDestination(R.id.settingsFragment)
            .createTaskStackBuilder().intents.last()

        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        assertEquals(R.id.settings_nav, tabs(main).selectedItemId)
        assertTrue(screen(main) is SettingsFragment)
    }

    @Test
    fun languageSwitchStartsAgainInTheChosenLanguage() {
        val main = openContainer()
        tabs(main).selectedItemId = R.id.settings_nav
        (screen(main) as SettingsFragment).binding.language.languageContainer.performClick()

        // The click is made on the language screen opened by the line above, not on the settings
        // screen.
        screen(main)!!.requireView().requireViewById<Button>(R.id.language_en).performClick()

        assertTrue(main.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // A container opened afterwards shows English tab titles, so the choice outlives the
        // activity that made it.
        assertEquals(listOf("Post", "Wallet", "Settings"), titles(openContainer()))
    }

    @Test
    fun sessionEndsAfterTheTimeAwayAndTheWelcomeScreenIsFound() {
        val container = startContainer()
        // The activity is stopped first so that the timeout fires while the user is away.
        container.pause().stop()

        // Runs the timeout task directly instead of waiting for a timer; the restart then has to
        // notice the ended session.
        SessionTimeoutTask(container.get()).run()
        container.restart()

        assertTrue(container.get().isFinishing)
        assertEquals("Sesija je istekla!", lastToast())
        assertEquals(WelcomeActivity::class.java.name, shadowOf(container.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun pushMessageBecomesANotificationThatOpensTheContainer() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

        // The payload is read from the "message" data key; the same text must reappear as the
        // notification's EXTRA_TEXT.
        service.onMessageReceived(RemoteMessage(bundleOf("message" to "Pošiljka je stigla.")))
        service.onNewToken("token-1")

        val notifications = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up under id 12, and the shadow returns whatever was posted
        // with that id.
        val notification = shadowOf(notifications).getNotification(12)
        assertEquals("Pošiljka je stigla.", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        // PreferenceManager from android.preference is deprecated, hence the suppression; the flag
        // is set by the onNewToken call above.
        @Suppress("DEPRECATION")
        assertTrue(PreferenceManager.getDefaultSharedPreferences(service).getBoolean("isnewTokenGenerated", false))
    }
}
