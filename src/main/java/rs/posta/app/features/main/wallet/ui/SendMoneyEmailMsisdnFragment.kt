/*
 * Lets the user choose who receives wallet money: by email, by phone number, or from a favorites
 * dropdown, next to an amount label built from the "availableAmount" argument. onCreateView must
 * run first: it inflates the binding, registers the fragment as listener and handler of the header
 * and switch layout, and asks the presenter for the user, which comes back through bindUser. The
 * three switch buttons set the useEmailInput and showFavorites flags. Those flags then decide what
 * a picked contact or a chosen spinner item writes into the recipient field. The contact from
 * onActivityResult is kept in selectedContact, so a later switch refills the field with that
 * contact's other detail.
 */
package rs.posta.app.features.main.wallet.ui

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import base.BaseFragment2
import base.BasePresenter
import bindings.SendMoneyEmailMsisdnBindingImpl
import com.karumi.dexter.Dexter
import contacts.AccountSelectionView
import contacts.ContactPickerCallback
import ed.DisposableUtils
import listeners.FocusChangeListener
import permissions.ContactPermissionHandler
import presentation.SendMoneyEmailPresenter
import presentation.SendMoneyEmailView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.ContactItem
import rs.posta.app.domain.User
import rs.posta.app.domain.family.FavoriteSpinnerItem
import utils.AmountFormatter
import b7.ContactUtils
import b7.ProgressUtils
import b7.ToastUtils

class SendMoneyEmailMsisdnFragment : BaseFragment2<SendMoneyEmailPresenter>(),
    SendMoneyEmailView, ContactPickerCallback, AccountSelectionView,
    AdapterView.OnItemSelectedListener {

    // region VARIABLES

    private var selectedContact: ContactItem? = null
    /**
     * Assigned in onCreateView; every view callback below reads it, so any call before that point
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SendMoneyEmailMsisdnBindingImpl
    private var user: User? = null
    /**
     * True in email mode and also in favorites mode; it picks whether a contact from the picker
     * fills the field with its email or its phone.
     */
    private var useEmailInput: Boolean = false
    private lateinit var favoritesSpinner: Spinner
    /**
     * Only the favorites button sets this to true; the email and phone buttons clear it.
     */
    private var showFavorites: Boolean = false
    /**
     * Stays 0 when the fragment has no arguments or the key is absent.
     */
    private var availableAmount: Float = 0F

    // endregion

    override fun createPresenter(): BasePresenter<*> {
        return SendMoneyEmailPresenter(this)
    }

    override fun bindUser(user: User) {
        this.user = user
    }

    /**
     * In favorites mode this only opens the spinner dropdown. Otherwise it runs a Dexter check for
     * READ_CONTACTS and passes the outcome to ContactPermissionHandler, with this fragment as its
     * callback.
     */
    override fun requestContactsPermission() {
        if (showFavorites) {
            favoritesSpinner.performClick()
        } else {
            Dexter.withActivity(requireActivity()).withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(
                    ContactPermissionHandler(
                        this, 4
                    )
                ).check()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SendMoneyEmailMsisdnBindingImpl.inflate(
            inflater, container, false
        )
        binding.apply {
            translate = presenter.translate
            mainHeader.listener = this@SendMoneyEmailMsisdnFragment
            view = this@SendMoneyEmailMsisdnFragment
            switchLayout.listener = this@SendMoneyEmailMsisdnFragment
            switchLayout.handler = this@SendMoneyEmailMsisdnFragment
        }

        // A missing arguments bundle and a missing key both end up as 0F.
        availableAmount = arguments?.getFloat("availableAmount", 0F) ?: 0F

        binding.amountText = AmountFormatter.formatAmount(availableAmount)

        ProgressUtils.setupAmountInput(binding.amountLayout.etAmount)

        favoritesSpinner = binding.switchLayout.favoritesSpinner

        presenter.getUser()

        binding.amountLayout.etAmount.onFocusChangeListener =
            FocusChangeListener(5)

        return binding.root
    }

    override fun onDestroy() {
        // Releases the presenter's disposable, if it has one, before the base class tears the
        // fragment down.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 144 is handled here. A null intent, or any result other than
        // RESULT_OK, leaves selectedContact and the field as they were.
        if (requestCode == 144) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // selectedContact is overwritten even when the lookup returns null. In that case
                // the field keeps its text, but a later email or phone switch empties it through
                // the ?: "" fallback.
                selectedContact = ContactUtils.getContactItem(this,
                    requireActivity().contentResolver, data
                )
                if (selectedContact != null) {
                    if (useEmailInput) {
                        binding.switchLayout.etRecipient.setText(selectedContact?.email)
                    } else {
                        binding.switchLayout.etRecipient.setText(selectedContact?.phone)
                    }
                }
            }
        }
    }

    override fun getContactEmail(contactId: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getEmail(contactId, contentResolver)
    }

    override fun getContactPhone(contactId: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getPhone(contactId, contentResolver)
    }

    /**
     * Each branch colors the tapped button yellow and the other two gray_2, then sets both mode
     * flags.
     */
    override fun onSwitchClick(v: View) {
        when (v.id) {
            R.id.btn_switch_to_favorites -> {
                binding.switchLayout.btnSwitchToFavorites.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.yellow))
                binding.switchLayout.btnSwitchToMsisdn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.switchLayout.btnSwitchToEmail.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))

                // Favorites mode keeps useEmailInput true, so a contact that arrives while it is
                // active fills in the email.
                useEmailInput = true
                showFavorites = true

                favoritesSpinner.performClick()
            }
            R.id.btn_switch_to_email -> {
                binding.switchLayout.btnSwitchToEmail.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.yellow))
                binding.switchLayout.btnSwitchToFavorites.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.switchLayout.btnSwitchToMsisdn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))

                // Switching to email discards what was typed and writes the stored contact's
                // email, or an empty string if there is no contact or no email.
                binding.switchLayout.etRecipient.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                useEmailInput = true
                showFavorites = false
                favoritesSpinner.visibility = View.INVISIBLE
                binding.switchLayout.etRecipient.setText(selectedContact?.email ?: "")
            }

            R.id.btn_switch_to_msisdn -> {
                binding.switchLayout.btnSwitchToEmail.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.switchLayout.btnSwitchToFavorites.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.switchLayout.btnSwitchToMsisdn.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.yellow))

                // Same as the email branch, but with the phone input type and the contact's phone.
                binding.switchLayout.etRecipient.inputType = InputType.TYPE_CLASS_PHONE
                useEmailInput = false
                showFavorites = false
                binding.switchLayout.etRecipient.setText(selectedContact?.phone ?: "")
                favoritesSpinner.visibility = View.INVISIBLE
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 (DEFAULT_INDEX) is ignored, and so is any selection while favorites mode is
        // off. For example, picking position 2 in favorites mode writes that item's toString()
        // into the recipient field.
        if (showFavorites && position > DEFAULT_INDEX) {
            // The cast relies on showFavorites having filled the adapter with FavoriteSpinnerItem
            // values.
            val item = parent?.getItemAtPosition(position) as FavoriteSpinnerItem
            binding.switchLayout.etRecipient.setText(item.toString())
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun showFavorites(favorites: List<FavoriteSpinnerItem>) {
        // Each call replaces the whole adapter and shows the items in the platform's dropdown row
        // layout.
        favoritesSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, favorites)
    }

    override fun showMessage(message: String?) {
        // If the fragment is detached, context is null and no toast is shown.
        this.context?.let {
            ToastUtils.showToast(it, message)
        }
    }

    companion object {
        /**
         * First spinner position; onItemSelected never copies it into the recipient field.
         */
        const val DEFAULT_INDEX = 0
    }
}
