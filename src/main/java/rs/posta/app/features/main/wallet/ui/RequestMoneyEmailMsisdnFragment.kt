/*
 * Screen where the user picks who to request money from, by phone number, email or a saved
 * favorite. The switch buttons set two flags, modeSwitched and favoritesMode, and these decide
 * what fills the shared input. A contact chosen in the picker arrives in onActivityResult and is
 * kept in selectedContact, so switching between phone and email refills the input from the same
 * contact. In favorites mode the contact button opens the spinner instead, and onItemSelected
 * fills the input. The presenter supplies the bound model, and its disposable is disposed in
 * onDestroy.
 */
package rs.posta.app.features.main.wallet.ui

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import b7.ContactUtils
import b7.ProgressUtils
import b7.ToastUtils
import com.karumi.dexter.Dexter
import base.BaseFragment2
import permissions.ContactPermissionHandler
import contacts.AccountSelectionView
import contacts.ContactPickerCallback
import bindings.RequestMoneyMsisdnEmailFragmentBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.ContactItem
import rs.posta.app.domain.family.FavoriteSpinnerItem
import listeners.FocusChangeListener
import tj.PriceCalculatorState
import tj.RequestMoneyEmailMsisdnPresenter

class RequestMoneyEmailMsisdnFragment :
    BaseFragment2<RequestMoneyEmailMsisdnPresenter>(),
    PriceCalculatorState,
    ContactPickerCallback,
    AccountSelectionView,
    AdapterView.OnItemSelectedListener {

    /**
     * Assigned only in onCreateView, so the progress, switch and result callbacks all assume the
     * view has been created.
     */
    private lateinit var binding: RequestMoneyMsisdnEmailFragmentBinding
    /**
     * Last picked contact, kept so each mode switch can show that contact's phone or email without
     * picking again.
     */
    private var selectedContact: ContactItem? = null
    /**
     * False only in phone mode and true in email and favorites mode; onActivityResult uses it to
     * choose email (true) or phone (false).
     */
    private var modeSwitched = false
    /**
     * True only after the favorites button; it gates onItemSelected and sends
     * requestContactsPermission to the spinner instead of the contact picker.
     */
    private var favoritesMode = false

    private lateinit var spinner: Spinner

    override fun createPresenter() = RequestMoneyEmailMsisdnPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.request_money_msisdn_email_fragment,
            container,
            false
        )
        // Setting lifecycle owners on the root and header bindings lets bound observable model
        // data refresh the views.
        binding.model = presenter.getModel()
        binding.mainHeader.lifecycleOwner = this
        binding.lifecycleOwner = this
        // The switch layout reports button clicks back to onSwitchClick here.
        binding.switchLayout.setSwitchListener(this)
        binding.switchLayout.setFavoritesListener(this)
        spinner = binding.switchLayout.favoritesSpinner
        val requestPresenter = presenter
        binding.contactInput.onFocusChangeListener = FocusChangeListener(4)
        return binding.root
    }

    /**
     * Each branch colors the chosen button yellow and the other two gray_2, then sets the two
     * flags for that mode.
     */
    override fun onSwitchClick(view: View) {
        when (view.id) {
            R.id.btn_switch_to_msisdn -> {
                binding.switchLayout.emailButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                binding.switchLayout.favoritesButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                binding.switchLayout.msisdnButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.yellow
                    )
                )
                binding.switchLayout.input.inputType = InputType.TYPE_CLASS_PHONE
                modeSwitched = false
                favoritesMode = false
                // Falls back to an empty string when no contact was picked; e.g. pick a contact in
                // email mode, switch here, and its phone number appears.
                binding.switchLayout.input.text = selectedContact?.phone ?: ""
                // INVISIBLE hides the spinner but keeps its layout space.
                spinner.visibility = View.INVISIBLE
            }
            R.id.btn_switch_to_email -> {
                binding.switchLayout.emailButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.yellow
                    )
                )
                binding.switchLayout.favoritesButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                binding.switchLayout.msisdnButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                binding.switchLayout.input.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                modeSwitched = true
                favoritesMode = false
                spinner.visibility = View.INVISIBLE
                binding.switchLayout.input.text = selectedContact?.email ?: ""
            }
            R.id.btn_switch_to_favorites -> {
                binding.switchLayout.emailButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                binding.switchLayout.favoritesButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.yellow
                    )
                )
                binding.switchLayout.msisdnButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_2
                    )
                )
                modeSwitched = true
                favoritesMode = true
                // Opening the dropdown does not change the input type or text; the input is filled
                // later when onItemSelected reports a choice.
                spinner.performClick()
            }
        }
    }

    override fun showToast(msg: String) {
        context?.let { ToastUtils.showToast(it, msg) }
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or a missing intent leaves the previous contact
        // and input untouched.
        if (requestCode == 144 && resultCode == RESULT_OK && data != null) {
            val contentResolver = requireActivity().contentResolver
            // Overwrites the earlier selection; if no contact is returned, the also block below is
            // skipped and the input keeps its text.
            selectedContact = ContactUtils.getContactFromIntent(this, contentResolver, data)
            // User selected a contact
            selectedContact?.also {
                if (modeSwitched) {
                    binding.switchLayout.input.text = it.email
                } else {
                    binding.switchLayout.input.text = it.phone
                }
            }
        }
    }

    /**
     * Entry point for the contact action: in phone or email mode it checks READ_CONTACTS through
     * Dexter with ContactPermissionHandler as listener.
     */
    override fun requestContactsPermission() {
        if (favoritesMode) {
            // Favorites mode opens the favorites list instead of the contact picker
            spinner.performClick()
        } else {
            Dexter.withActivity(requireActivity())
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(
                    ContactPermissionHandler(
                        this,
                        3
                    )
                ).check()
        }
    }

    override fun getContactPhone(contactId: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getPhone(contactId, contentResolver)
    }

    override fun getContactEmail(contactId: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getEmail(contactId, contentResolver)
    }

    /**
     * Disposes the presenter's pending work, if any, before the fragment is torn down.
     */
    override fun onDestroy() {
        presenter.disposable?.also { it.dispose() }
        super.onDestroy()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // Position 0 never fills the input, and neither does any selection outside favorites mode;
        // the selected item must be a FavoriteSpinnerItem for the cast to succeed, and its
        // toString() becomes the input text.
        if (favoritesMode && position > 0) {
            val item = parent?.getItemAtPosition(position) as FavoriteSpinnerItem
            binding.switchLayout.input.text = item.toString()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
