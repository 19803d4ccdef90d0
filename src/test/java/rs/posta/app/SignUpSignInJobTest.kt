/*
 * Walks the wallet's registration and login screens under Robolectric, reaching each through the
 * bottom navigation or a saved session and acting on the view bindings of the fragment shown.
 * Tests read and change the server's user data directly, for example to get the one-time code it
 * issued or to mark a user unverified, and check the outcome in the saved preferences and on the
 * server. Activities the screens start, such as HelpActivity, are taken from Robolectric's record
 * of started activities and built by the test, and their results are fed back with receiveResult.
 */
package rs.posta.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import bottomsheet.BottomActionSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.loginRegister.info.WalletInfoFragment
import rs.posta.app.features.loginRegister.login.ui.LoginFragment
import rs.posta.app.features.loginRegister.login.ui.ResetPasswordFragment
import rs.posta.app.features.loginRegister.otp.ui.CheckOtpFragment
import rs.posta.app.features.loginRegister.otp.ui.GenereateOtpFragment
import rs.posta.app.features.loginRegister.registration.ui.RegistrationFragment
import rs.posta.app.features.loginRegister.registration.ui.RegistrationSuccessFragment
import rs.posta.app.features.loginRegister.security.ui.PinConfirmFragment
import rs.posta.app.features.loginRegister.security.ui.PinFragment
import rs.posta.app.features.loginRegister.security.ui.SecureLoginFragment
import rs.posta.app.features.main.HelpActivity
import rs.posta.app.features.main.container.ui.MainActivity
import rs.posta.app.features.main.profile.ui.SettingsFragment
import rs.posta.app.features.main.profile.ui.WalletSettingsFragment
import rs.posta.app.features.main.wallet.ui.WalletFragment

/**
 * The wallet's sign-up and sign-in: phone number and code, registration with the terms, password
 * login, the PIN, the secure login and its help, and the wallet settings with the logout.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpSignInJobTest : WalletJobs() {

    /**
     * Setting selectedItemId on this view switches tabs as a tap on the item does.
     */
    private fun tabs(main: MainActivity) = main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)

    /** The wallet tab of a user with a session, as a new start of the program finds it. */
    private fun walletTabWithSession(username: String, pin: String? = null): MainActivity {
        // The session is saved before openContainer, so the wallet tab's first screen is chosen
        // from it.
        loggedIn(username, pin)
        val main = openContainer()
        tabs(main).selectedItemId = R.id.wallet_nav
        return main
    }

    /** The code's screen of the phone number, from the wallet intro's button. */
    private fun codeScreen(main: MainActivity, phoneNumber: String): CheckOtpFragment {
        // Without a session the wallet tab opens on the intro, whose button leads to the phone
        // number screen.
        tabs(main).selectedItemId = R.id.wallet_nav
        (screen(main) as WalletInfoFragment).requireView().requireViewById<Button>(R.id.action_button).performClick()
        val phone = screen(main) as GenereateOtpFragment
        phone.binding.etPhoneNumber.setText(phoneNumber)
        // Submitting asks the server for a code; the code's screen follows the reply, hence the
        // await.
        phone.binding.btnSubmit.performClick()
        await("the code's screen") { screen(main) is CheckOtpFragment }
        return screen(main) as CheckOtpFragment
    }

    /** Taps a screen's "Pomoć", then the help sheet's action. */
    private fun help(screen: Fragment, help: View, action: String) {
        help.performClick()
        // The help sheet is added as a child fragment of the screen, so it is looked for there.
        await("the help sheet") { screen.childFragmentManager.fragments.any { it is BottomActionSheet } }
        val sheet = screen.childFragmentManager.fragments.first { it is BottomActionSheet }
        // The actions are the TextViews in the sheet's options container, picked by their exact
        // text.
        val actions = sheet.requireView().requireViewById<LinearLayout>(R.id.options_container)
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }
            .first { it.text.toString() == action }.performClick()
    }

    /** Answers the fingerprint prompt, once it shows, as the user does. */
    private fun fingerprint(answer: () -> Unit) {
        // runCatching treats a throw from getCurrentPrompt as no prompt yet, so the await keeps
        // polling.
        await("the fingerprint prompt") { runCatching { ShadowBiometricPrompt.getCurrentPrompt() }.getOrNull() != null }
        answer()
    }

    @Test
    fun newPhoneNumberRegistersWithTheCodeFromTheStandInAndGoesOnToThePasswordLogin() {
        val main = openContainer()
        val code = codeScreen(main, PHONE)
        // The code the server issued for the number is read from its data.
        val sms = server.data.otps[PHONE]!!
        // A code that surely differs from the issued one, whichever it is.
        code.binding.etOtpCode.setText(if (sms == "00000") "11111" else "00000")
        await("the wrong code's refusal") { lastToast() == "Pogrešan kod." }
        code.binding.etOtpCode.setText(sms)
        await("the registration") { screen(main) is RegistrationFragment }

        val form = screen(main) as RegistrationFragment
        // The terms checkbox stays disabled until the terms are accepted in HelpActivity.
        assertFalse(form.binding.cbTerms.isEnabled)
        // The FAQ action starts an activity for result with the page URL in the termsUrl extra.
        help(form, form.binding.headerLayout.rightButton, "Česta pitanja")
        assertEquals("https://app.example/mobile/faq.php",
            shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("termsUrl"))
        form.binding.termsLink.performClick()
        // The terms link starts HelpActivity for result; the test builds it from that intent,
        // accepts, and hands its result back to main.
        val terms = shadowOf(main).nextStartedActivityForResult.intent
        val help = Robolectric.buildActivity(HelpActivity::class.java, terms).setup().get()
        help.requireViewById<Button>(R.id.accept_button).performClick()
        shadowOf(main).receiveResult(terms, shadowOf(help).resultCode, shadowOf(help).resultIntent)
        assertTrue(form.binding.cbTerms.isEnabled && form.binding.cbTerms.isChecked)
        // this. is needed because the local val help, a HelpActivity, shadows the helper
        // function's name.
        this.help(form, form.binding.headerLayout.rightButton, "Česta pitanja")
        // Cancelling the FAQ page leaves the accepted terms in place.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertTrue(form.binding.cbTerms.isEnabled && form.binding.cbTerms.isChecked)

        form.binding.loginUserLayout.etEmail.setText("nova@example.rs")
        form.binding.loginUserLayout.etPassword.setText("lozinka")
        form.binding.btnRegister.performClick()
        // A seven-letter lower-case password is refused with an error on the field.
        assertEquals("Lozinka mora imati bar 8 znakova, veliko i malo slovo i cifru.", form.binding.loginUserLayout.etPassword.error)
        form.binding.loginUserLayout.etPassword.setText("Lozinka3!")
        form.binding.btnRegister.performClick()
        await("the confirmation") { screen(main) is RegistrationSuccessFragment }
        // The server now holds the new user with the phone number from the code step.
        assertEquals(PHONE, server.data.user("nova@example.rs").phone)

        val success = screen(main)!!
        help(success, success.requireView().requireViewById(R.id.right_button), "Pozovite kontakt centar")
        // The call action starts an intent with the call centre's tel: URI.
        assertEquals("tel:0800100300", shadowOf(main).nextStartedActivity.dataString)
        success.requireView().requireViewById<Button>(R.id.btn_continue).performClick()
        await("the password login") { screen(main) is LoginFragment }
        // The login screen opens with the registered email filled in.
        assertEquals("nova@example.rs", (screen(main) as LoginFragment).binding.loginLayout.etUsername.text.toString())
    }

    @Test
    fun knownPhoneNumberGoesFromTheCodeToThePasswordLoginAndOnToThePin() {
        val main = openContainer()
        // This number belongs to a user the server already holds, so the code leads to the
        // password login, not registration.
        val code = codeScreen(main, "381641111111")
        code.binding.etOtpCode.setText(server.data.otps["381641111111"])
        await("the password login") { screen(main) is LoginFragment }

        val login = screen(main) as LoginFragment
        assertEquals("ana.petrovic@example.rs", login.binding.loginLayout.etUsername.text.toString())
        assertEquals("Prijavite se lozinkom da biste podesili PIN", login.binding.titleLabel.text.toString())
        login.binding.loginLayout.etPassword.setText("Lozinka1!")
        login.binding.loginButton.performClick()
        await("the PIN") { screen(main) is PinFragment }
        // A successful login stores the phone number and a non-empty token.
        assertEquals("381641111111", prefs().getString("phoneNumber", null))
        assertTrue(prefs().getString("token", "")!!.isNotEmpty())
    }

    @Test
    fun passwordLoginRefusesEmptyOrWrongPasswordsKeepsTheSessionAndGoesOnToThePin() {
        val main = walletTabWithSession("ana.petrovic@example.rs")
        // Kept to check at the end that the login replaced the token.
        val session = prefs().getString("token", null)
        val login = screen(main) as LoginFragment
        assertEquals("Prijavite se lozinkom da biste podesili PIN", login.binding.titleLabel.text.toString())

        // An empty password is refused at once with a toast, no await needed.
        login.binding.loginButton.performClick()
        assertEquals("Unesite lozinku.", lastToast())
        login.binding.loginLayout.etPassword.setText("Pogresna1!")
        login.binding.loginButton.performClick()
        await("the wrong password's refusal") { lastToast() == "Pogrešna lozinka." }

        login.binding.forgotPassword.performClick()
        val reset = screen(main) as ResetPasswordFragment
        assertEquals("https://wallet.example/mobile/fpassword.php?lang=sr_RS",
            shadowOf(reset.requireView().requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Closing the reset page returns to a new login screen instance.
        reset.requireView().requireViewById<TextView>(R.id.close_button).performClick()

        val again = screen(main) as LoginFragment
        again.binding.loginLayout.etPassword.setText("Lozinka1!")
        again.binding.loginButton.performClick()
        await("the PIN") { screen(main) is PinFragment }
        assertEquals("Uspešno ste se prijavili.", lastToast())
        assertTrue(prefs().getBoolean("is_user_logged_in", false))
        assertEquals(1, prefs().getInt("isVerified", -1))
        assertTrue(prefs().getString("token", session) != session)
    }

    @Test
    fun unverifiedUserIsToldToGoToThePost() {
        // verified = 0 on the server makes the login end in the unverified dialog.
        server.data.user("ana.petrovic@example.rs").verified = 0
        val main = walletTabWithSession("ana.petrovic@example.rs")
        val login = screen(main) as LoginFragment
        login.binding.loginLayout.etPassword.setText("Lozinka1!")
        login.binding.loginButton.performClick()

        await("the dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Vaš identitet još nije potvrđen. Potvrdite ga u pošti.",
            dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // The unverified state is also saved locally as 0.
        assertEquals(0, prefs().getInt("isVerified", -1))
        // The positive button starts the Java app's main activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await("the post's menu") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(rs.fenlevik.pttandroidapp.MainActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component?.className)

        // A second container with a PIN session opens on the secure login, and a correct PIN gives
        // the same message.
        val secure = screen(walletTabWithSession("ana.petrovic@example.rs", pin = PIN)) as SecureLoginFragment
        secure.binding.pinviewLayout.pinview.setText(PIN)
        // Compared with the earlier dialog, so the await ends only when a new one appears.
        await("the PIN's dialog") { ShadowDialog.getLatestDialog() != dialog }
        assertEquals("Vaš identitet još nije potvrđen. Potvrdite ga u pošti.", ShadowDialog.getLatestDialog()
            .requireViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun pinIsSetAndConfirmedThenTheContainerOpens() {
        val main = walletTabWithSession("ana.petrovic@example.rs")
        val login = screen(main) as LoginFragment
        login.binding.loginLayout.etPassword.setText("Lozinka1!")
        login.binding.loginButton.performClick()
        await("the PIN") { screen(main) is PinFragment }

        (screen(main) as PinFragment).binding.pinview.setText("1234")
        // Four digits move to the confirm screen at once, with no await.
        val confirm = screen(main) as PinConfirmFragment
        confirm.binding.pinviewLayout.pinview.setText("4321")
        // A mismatch is refused with a toast and the confirm screen stays.
        assertEquals("PIN-ovi se ne poklapaju.", lastToast())
        confirm.binding.pinviewLayout.pinview.setText("1234")

        // The matching PIN brings up the fingerprint prompt, which is then accepted.
        fingerprint { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }

        // The activity finishes and starts a new MainActivity.
        await("the container") { main.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The PIN is saved on the server and locally, and fingerprint use is turned on.
        assertEquals("1234", server.data.user("ana.petrovic@example.rs").pin)
        assertEquals("1234", prefs().getString("wallet_secure", null))
        assertTrue(prefs().getBoolean("UseFingerprint", false))
    }

    @Test
    fun secureLoginRefusesAWrongPinAndOpensTheWalletWithTheRightOne() {
        val main = walletTabWithSession("ana.petrovic@example.rs", pin = "1234")
        val secure = screen(main) as SecureLoginFragment

        secure.binding.pinviewLayout.pinview.setText("0000")
        // A wrong PIN is refused by the server, hence the await.
        await("the wrong PIN's refusal") { lastToast() == "Pogrešan PIN." }
        secure.binding.pinviewLayout.pinview.setText("1234")
        await("the wallet") { screen(main) is WalletFragment }
        assertEquals("Uspešno ste se prijavili.", lastToast())
    }

    @Test
    fun fingerprintUnlocksTheWalletWithTheDevicesPin() {
        // With UseFingerprint saved, the secure login asks for the fingerprint at once and no PIN
        // is typed.
        prefs().edit().putBoolean("UseFingerprint", true).commit()
        val main = walletTabWithSession("ana.petrovic@example.rs", pin = "1234")
        fingerprint { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
        await("the wallet") { screen(main) is WalletFragment }
    }

    @Test
    fun helpSheetDialsTheCallCentreOrOpensTheFaqPageInTheUsersLanguage() {
        val main = walletTabWithSession("ana.petrovic@example.rs", pin = "1234")
        val secure = screen(main) as SecureLoginFragment

        help(secure, secure.binding.needHelp, "Pozovite kontakt centar")
        val dial = shadowOf(main).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0800100300", dial.dataString)

        help(secure, secure.binding.headerLayout.rightButton, "Česta pitanja")
        val page = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
            .setup().get()
        assertEquals("https://app-host.example/mobile/faq.php?lang=sr_RS",
            shadowOf(page.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        pageSpinnerGoesWhenLoaded(page.requireViewById(R.id.web_view))
        assertEquals("Česta pitanja", page.requireViewById<TextView>(R.id.title_text).text.toString())
        // The close button is driven here by a raw ACTION_UP touch event instead of performClick.
        page.requireViewById<TextView>(R.id.close_button).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(page.isFinishing)
    }

    @Test
    fun walletSettingsShowTheUserAndTheLogoutReturnsToTheIntro() {
        loggedIn("ana.petrovic@example.rs")
        val main = openContainer()
        tabs(main).selectedItemId = R.id.settings_nav
        (screen(main) as SettingsFragment).binding.wallet.settingItemIconContainer.performClick()
        val settings = screen(main) as WalletSettingsFragment
        // The user's details load after the screen opens.
        await("the user") { settings.binding.fullNameText.text.isNotEmpty() }
        assertEquals("Ana Petrović", settings.binding.fullNameText.text.toString())
        assertEquals("381641111111", settings.binding.userPhone.text.toString())
        // The change-PIN row must show an icon with a real drawable.
        assertTrue(settings.binding.changePin.settingItemIcon.drawable.intrinsicWidth > 0)
        settings.binding.terms.settingItemIconContainer.performClick()
        // The terms row opens HelpActivity with the terms page in the user's language.
        val terms = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("https://app.example/mobile/tos.php?lang=sr_RS",
            shadowOf(terms.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        settings.binding.logout.settingItemIconContainer.performClick()
        // The logout asks for confirmation on a further screen.
        screen(main)!!.requireView().requireViewById<Button>(R.id.logout_button).performClick()
        assertEquals("Odjavili ste se.", lastToast())
        // The token is removed, the wallet tab is selected, and its intro offers registration
        // again.
        assertFalse(prefs().contains("token"))
        assertEquals(R.id.wallet_nav, tabs(main).selectedItemId)
        assertEquals("Registruj se", (screen(main) as WalletInfoFragment).requireView()
            .requireViewById<Button>(R.id.action_button).text.toString())
    }

    @Test
    fun deletedAccountTakesThisDevicesPinAlong() {
        loggedIn("ana.petrovic@example.rs")
        // Phone number and fingerprint flag are saved so their removal can be checked.
        prefs().edit().putString("phoneNumber", "381641111111").putBoolean("UseFingerprint", true).commit()
        val main = openContainer()
        tabs(main).selectedItemId = R.id.settings_nav
        (screen(main) as SettingsFragment).binding.deleteAccount.settingItemIconContainer.performClick()
        screen(main)!!.requireView().requireViewById<View>(R.id.delete_button).performClick()

        await("the deletion") { lastToast() == "Nalog je izbrisan." }
        // The user is gone from the server.
        assertEquals(null, server.data.user("ana.petrovic@example.rs"))
        // None of these keys may remain after the deletion.
        assertEquals(listOf<String>(), listOf("token", "username", "wallet_secure", "phoneNumber", "UseFingerprint")
            .filter { prefs().contains(it) })
    }

    @Test
    fun expiredSessionInTheWalletSettingsLeadsToTheWalletTab() {
        loggedIn("ana.petrovic@example.rs")
        // A token the server does not accept, so the settings' request finds the session expired.
        prefs().edit().putString("token", "expired").commit()
        val main = openContainer()
        tabs(main).selectedItemId = R.id.settings_nav
        (screen(main) as SettingsFragment).binding.wallet.settingItemIconContainer.performClick()

        // The expiry switches to the wallet tab and shows a toast.
        await("the wallet tab") { tabs(main).selectedItemId == R.id.wallet_nav }
        assertTrue(lastToast() == "Sesija je istekla!")
    }

    companion object {
        /**
         * A number the server has no user for, so its code step leads to registration.
         */
        private const val PHONE = "381649999999"
    }
}
