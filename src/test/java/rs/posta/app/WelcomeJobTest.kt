/*
 * Robolectric tests of the welcome activity against the stub server: with the server left as the
 * base sets it, the activity starts MainActivity, finishes itself and stores translated texts
 * readable through PreferencesManager; with setServing(false) it shows a toast and neither starts
 * another activity nor finishes.
 */
package rs.posta.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.welcome.ui.WelcomeActivity
import storage.PreferencesManager

/**
 * The program's start: the welcome screen's status check, its hand-over to the main container and
 * its refusal.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobTest : WalletJobs() {

    @Test
    fun answeredStatusStoresTheTranslationsAndOpensTheContainer() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        // Peeking leaves the started intent queued, so nextStartedActivity can still read it
        // below.
        await("the hand-over") { shadowOf(welcome).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
        assertTrue(welcome.isFinishing)
        assertEquals("Novčanik", PreferencesManager(welcome).translatedText?.wallet_menu_title)
    }

    @Test
    fun refusedStatusShowsTheReasonAndStays() {
        // Set before the activity is built so its first calls already meet the refusal.
        server.setServing(false)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        await("the refusal") { lastToast() != null }

        assertEquals("Servis je trenutno u pripremi. Pokušajte kasnije.", lastToast())
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertFalse(welcome.isFinishing)
    }
}
