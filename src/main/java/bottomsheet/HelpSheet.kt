package bottomsheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import listener.ItemSelectionListener
import login.SecureLoginActions
import ni.TermsListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.features.main.HelpActivity
import storage.PreferencesManager

/**
 * The help of the sign-in screens (the header's "Pomoć" and the secure login's own link): a sheet of
 * the call centre, the terms, the app's terms and the questions. A chosen item goes to the screen's
 * own handler of these labels; a screen that has none opens it as the secure login does.
 */
object HelpSheet {

    /** The help of the screen that owns the header: the secure login's own sheet, else the sheet for its handler. */
    fun show(fragment: Fragment, translations: TranslateModel?) {
        if (fragment is SecureLoginActions) return fragment.showBottomActions()
        show(fragment, translations, object : BottomActionSheetListener {
            override fun onLinkClicked(link: String?) = when (fragment) {
                is TermsListener -> fragment.openTermsLink(link.orEmpty())
                is ItemSelectionListener -> fragment.onItemSelected(link.orEmpty())
                else -> open(fragment, link, translations)
            }
        })
    }

    fun show(fragment: Fragment, translations: TranslateModel?, listener: BottomActionSheetListener) {
        val sheet = BottomActionSheet()
        sheet.arguments = bundleOf(
            "bottomSheetsTitle" to translations?.need_help_text,
            "bottomActions" to labels(fragment.requireContext(), translations)
                .map { BottomActionItem(it, R.drawable.ic_pay_list) }.toTypedArray()
        )
        sheet.listener = listener
        sheet.show(fragment.childFragmentManager, "Bottom action sheets")
    }

    /**
     * The label's help: the call centre dialled, the terms' PDF offered to a viewer (a failure only
     * logged), or the app's terms or the questions on the help page (an unknown label: an empty page).
     */
    fun open(fragment: Fragment, link: String?, translations: TranslateModel?) {
        val context = fragment.requireContext()
        val (callCentre, terms, appTerms, faq) = labels(context, translations)
        when (link) {
            callCentre -> fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${translations?.vip_call_center}"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            terms -> try {
                fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse("https://app-host.example/mobile//uop.php"), "application/pdf")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Open With"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> fragment.startActivityForResult(Intent(context, HelpActivity::class.java)
                .putExtra("termsUrl", when (link) {
                    appTerms -> "https://app-host.example/mobile/tos.php"
                    faq -> "https://app-host.example/mobile/faq.php"
                    else -> ""
                })
                .putExtra("langExtra", PreferencesManager(context).prefs.getString("lang", "sr_RS") ?: "")
                .putExtra("termsTitle", translations?.settings_terms_description)
                .putExtra("termsAppTitle", translations?.settings_terms_of_app_description)
                .putExtra("termsFaqTitle", translations?.settings_faq_description), 321)
        }
    }

    /** The items' titles: translated, else the app's strings. */
    private fun labels(context: Context, translations: TranslateModel?) = listOf(
        translations?.vip_call_center_title ?: context.getString(R.string.vip_call_center_title),
        translations?.settings_terms_description ?: context.getString(R.string.settings_terms_description),
        translations?.settings_terms_of_app_description ?: context.getString(R.string.settings_terms_of_app_description),
        translations?.settings_faq_description ?: context.getString(R.string.settings_faq_description)
    )
}
