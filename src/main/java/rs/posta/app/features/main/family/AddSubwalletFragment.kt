/*
 * Collects an alias and a contact, either a phone number or an e-mail, and passes them to
 * AddSubwalletPresenter. The two switch buttons set the input type and colours and record the mode
 * in emailSelected. That flag decides which field of a picked contact is shown and which type
 * string is sent on submit. A result with request code 144 is read as a contact and kept, so
 * switching modes later refills the field from that same contact.
 */
package rs.posta.app.features.main.family

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseFragment2
import base.BasePresenter
import com.karumi.dexter.Dexter
import contacts.AccountSelectionView
import contacts.ContactPickerCallback
import bindings.AddSubWalletFragmentBinding
import permissions.ContactPermissionHandler
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.ContactItem
import subwallet.AddSubwalletPresenter
import subwallet.AddSubwalletView
import b7.ContactUtils
import b7.ProgressUtils
import b7.ToastUtils

class AddSubwalletFragment : BaseFragment2<AddSubwalletPresenter>(), AddSubwalletView, ContactPickerCallback, AccountSelectionView {
    private lateinit var binding: AddSubWalletFragmentBinding
    /**
     * Starts false, so submit sends "msisdn" until the e-mail switch is pressed.
     */
    private var emailSelected: Boolean = false
    /**
     * Holds the last contact read back from a result and stays null until one is found; both
     * switch branches fill the field from it.
     */
    private var contact: ContactItem? = null
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddSubWalletFragmentBinding.inflate(inflater, parent, false)
        binding.apply {
            translateModel = presenter.translateModel
            mainHeader.setHandler(this@AddSubwalletFragment)
            handler = this@AddSubwalletFragment
            contactInput.switchListener = this@AddSubwalletFragment
            contactInput.inputListener = this@AddSubwalletFragment
            contactInput.switchColor = R.color.blue
        }
        presenter
        return binding.root
    }

    override fun onSwitchClick(view: View) {
        when (view.id) {
            R.id.btn_switch_to_msisdn -> {
                binding.contactInput.emailSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.contactInput.msisdnSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                binding.contactInput.input.setInputType(InputType.TYPE_CLASS_PHONE)
                emailSelected = false
                // With no contact, the field is set to an empty string, so anything typed before
                // switching is lost.
                binding.contactInput.input.setText(contact?.phone ?: "")
            }
            R.id.btn_switch_to_email -> {
                binding.contactInput.emailSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                binding.contactInput.msisdnSwitch.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.contactInput.input.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                emailSelected = true
                binding.contactInput.input.setText(contact?.email ?: "")
            }
        }
    }

    /** Asks the alias's owner (by the phone or e-mail entered) to become a sub-wallet. */
    fun onSubmit() {
        // Both values are trimmed, and the third argument is "email" or "msisdn" depending on
        // emailSelected.
        presenter.addSubwallet(binding.aliasInput.text.toString().trim(), binding.contactInput.input.text.toString().trim(),
            if (emailSelected) "email" else "msisdn")
    }

    override fun requestContactsPermission() {
        // The READ_CONTACTS outcome goes to ContactPermissionHandler, built with this fragment and
        // 0.
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(ContactPermissionHandler(this, 0))
            .check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Any result that is not OK, has no data or has a request code other than 144 is
            // ignored.
            resultCode != Activity.RESULT_OK || data == null || requestCode != 144 -> return
            else -> {
                // The stored contact is replaced even by a null lookup; in that case the field
                // keeps its current text.
                contact = ContactUtils.getContact(this, requireActivity().contentResolver, data)
                when {
                    contact == null -> return
                    // The mode at the time of the result picks the value, for example the e-mail
                    // when emailSelected is true.
                    emailSelected -> binding.contactInput.input.setText(contact?.email)
                    else -> binding.contactInput.input.setText(contact?.phone)
                }
            }
        }
    }

    /**
     * Called back through ContactPickerCallback; the lookup itself is done by ContactUtils.
     */
    override fun lookupPhone(contactId: String, contentResolver: ContentResolver): String {
        return ContactUtils.lookupPhone(contactId, contentResolver)
    }

    override fun lookupEmail(contactId: String, contentResolver: ContentResolver): String {
        return ContactUtils.lookupEmail(contactId, contentResolver)
    }

    override fun createPresenter(): BasePresenter<*> = AddSubwalletPresenter(this)

    override fun onDestroy() {
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    override fun showToast(message: String) {
        // A null context, as after detaching, skips the toast.
        context?.let {
            ToastUtils.show(it, message)
        }
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }
}
