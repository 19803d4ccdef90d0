/*
 * Presents the prepaid top-up form: an amount field, the available balance and a phone field that
 * can be filled from the device contacts. The available amount is read from the arguments twice.
 * It is shown formatted in the binding and kept raw in availableAmount. Focus changes on the
 * amount field pass the current text to the presenter. Contact picking has two steps.
 * requestContactsPermission checks READ_CONTACTS through Dexter. The picker's result comes back in
 * onActivityResult, which copies the contact's phone into the switch layout. onDestroy disposes
 * the presenter's subscription.
 */
package rs.posta.app.features.main.wallet.ui

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import utils.AmountFormatter
import b7.ContactUtils
import b7.ProgressUtils
import b7.ToastUtils
import com.karumi.dexter.Dexter
import base.BaseFragment2
import permissions.ContactPermissionHandler
import contacts.AccountSelectionView
import contacts.ContactPickerCallback
import common.AmountInputFilter
import bindings.FragmentTopUpPrepaidBindingImpl
import rs.fenlevik.pttandroidapp.R
import ed.DisposableUtils
import wallet.TopUpPrepaidPresenter
import wallet.TopUpPrepaidView

class TopUpPrepaidFragment : BaseFragment2<TopUpPrepaidPresenter>(), TopUpPrepaidView,
    ContactPickerCallback, AccountSelectionView {

    override fun createPresenter(): TopUpPrepaidPresenter {
        return TopUpPrepaidPresenter(this)
    }

    lateinit var binding: FragmentTopUpPrepaidBindingImpl
    /**
     * Holds the unformatted balance from the arguments, and it stays 0.0 when the argument is
     * absent.
     */
    var availableAmount: Float = 0.0f


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpPrepaidBindingImpl.inflate(
            inflater,
            container,
            false
        )

        binding.model = presenter.translateModel
        binding.mainHeader.setListener(this)

        binding.handler = this
        // The switch row is hidden, and onSwitchClick below does nothing, so this screen never
        // reacts to the switch.
        binding.switchLayout.switchContainer.isGone = true
        binding.switchLayout.handler = this


        // With no arguments, or no availableAmount key, the value formatted for display is 0.0.
        binding.availableAmount =
            AmountFormatter.format(arguments?.getFloat("availableAmount", 0.0f) ?: 0.0f)
        ProgressUtils.requestFocus(binding.amountLayout.etAmount)



        // The translated hint is used when present, otherwise the bundled string resource.
        binding.amountLayout.etAmount.hint =
            presenter.translateModel?.min_max_amount_prepaid_topup
                ?: getString(R.string.min_max_amount_prepaid_topup)


        availableAmount = arguments?.getFloat("availableAmount", 0.0f) ?: 0.0f
        // Assigning filters replaces every filter the field already had, leaving only
        // AmountInputFilter.
        binding.amountLayout.etAmount.filters = arrayOf<InputFilter>(AmountInputFilter())
        // The presenter is told both when the field gains focus and when it loses it, each time
        // with the text as it stands then.
        binding.amountLayout.etAmount.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                presenter.onAmountFocusChanged(
                    hasFocus,
                    binding.amountLayout.etAmount.text.toString()
                )
            }

        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.let {
            DisposableUtils.dispose(it)
        }
        super.onDestroy()
    }


    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showToast(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun onSwitchClick(view: View) = Unit



    // ContactPickerCallback

    override fun requestContactsPermission() {
        // Dexter checks READ_CONTACTS and reports the outcome to ContactPermissionHandler, built
        // with this fragment as its callback.
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(
                ContactPermissionHandler(
                    this,
                    5
                )
            )
            .check()
    }


    /**
     * Looks up the phone of the given contact id through ContactUtils, which may return null.
     */
    override fun getContactPhone(
        contactId: String,
        contentResolver: ContentResolver
    ): String? {
        return ContactUtils.getPhone(contactId, contentResolver)
    }

    /**
     * Looks up the email the same way, and may also return null.
     */
    override fun getContactEmail(
        contactId: String,
        contentResolver: ContentResolver
    ): String? {
        return ContactUtils.getEmail(contactId, contentResolver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 144 with RESULT_OK and non-null data is handled, and every other
        // result reaches only the superclass.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK && data != null) {
            // When getContact returns null, the phone field keeps its current text.
            ContactUtils.getContact(
                this,
                requireActivity().contentResolver,
                data
            )?.let { contact ->
                binding.switchLayout.phone.setText(contact.phone)
            }
        }
    }

    companion object {
        const val initialFlag = 0
    }


}
