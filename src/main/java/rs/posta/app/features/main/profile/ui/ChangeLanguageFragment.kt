/*
 * Labels a title and two buttons from the stored translations, each falling back to a string
 * resource, and wires each button to store its language code. A tap then restarts the app from the
 * welcome screen, so the preference must be written before that activity starts.
 */
package rs.posta.app.features.main.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.welcome.ui.WelcomeActivity
import storage.PreferencesManager

/**
 * Settings: the app's language ("sr_RS" or "en_US" in pref "lang"). A choice starts the program
 * again from the welcome check, which loads the chosen language's translations.
 */
class ChangeLanguageFragment : Fragment(R.layout.fragment_change_language) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // translatedText may be null; every label below then uses its string resource instead.
        val translations = PreferencesManager(requireContext()).translatedText
        ViewCompat.requireViewById<TextView>(view, R.id.language_title).text =
            translations?.choose_the_lang ?: getString(R.string.settings_header_title)
        ViewCompat.requireViewById<Button>(view, R.id.language_sr).apply {
            text = translations?.locale_rs ?: getString(R.string.locale_rs)
            setOnClickListener { choose("sr_RS") }
        }
        ViewCompat.requireViewById<Button>(view, R.id.language_en).apply {
            text = translations?.locale_en ?: getString(R.string.locale_en)
            setOnClickListener { choose("en_US") }
        }
    }

    private fun choose(language: String) {
        // commit = true writes synchronously, so "lang" already holds the new code when the
        // welcome screen starts and reads it.
        PreferencesManager(requireContext()).prefs.edit(commit = true) { putString("lang", language) }
        val activity = requireActivity()
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so no screen drawn in
        // the old language stays on the back stack.
        activity.startActivity(
            Intent(activity, WelcomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // Finishing this activity as well leaves only the new task running.
        activity.finish()
    }
}
