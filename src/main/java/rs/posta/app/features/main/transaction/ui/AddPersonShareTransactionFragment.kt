/*
 * Collects one person to split a transaction with, given as a phone number or email plus an
 * amount, and hands the growing list and the transaction to the share screen. The transaction
 * arrives in the arguments under "transactionItem"; when "transstatus" is true, onCreate goes
 * straight to the share screen instead. isEmailMode is set by switchInputMode and read both when a
 * picked contact fills the field and when addPerson tags the entry as "email" or "msisdn". The
 * fragment is on the default EventBus from onStart until onDestroy, so deletions posted by the
 * share screen shrink personList while it sits in the back stack.
 */
package rs.posta.app.features.main.transaction.ui

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import b7.ContactUtils
import b7.NavigationHelper
import b7.ProgressUtils
import b7.ToastUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.karumi.dexter.Dexter
import ed.DisposableUtils
import base.BaseFragment2
import bindings.AddPersonShareTransactionFragmentBinding
import contacts.AccountSelectionView
import contacts.ContactPickerCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.ContactPermissionHandler
import qj.ShareTransactionView
import qj.SharePresenter
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.DeletePersonFromListEvent
import rs.posta.app.domain.ContactItem
import rs.posta.app.domain.transactions.BaseShareBillModel
import rs.posta.app.domain.transactions.ShareBillStatus
import rs.posta.app.domain.transactions.ShareTransactionPerson
import rs.posta.app.domain.transactions.TransactionItem
import utils.AmountFormatter

class AddPersonShareTransactionFragment() : BaseFragment2<SharePresenter>(),
    ShareTransactionView, ContactPickerCallback, AccountSelectionView {
    lateinit var binding: AddPersonShareTransactionFragmentBinding
    /**
     * Last contact returned by the picker, kept so that switching mode can refill the field with
     * the other of its email or phone; null until a pick succeeds.
     */
    var contactItem: ContactItem? = null
    /**
     * Persons added so far, copied into the navigation bundle on every addPerson and reduced by
     * deletePersonFromList events.
     */
    val personList: ArrayList<ShareTransactionPerson> = ArrayList()
    /**
     * False means phone-number mode, which is the starting state of the contact field.
     */
    var isEmailMode = false
    /**
     * A color resource id, not a resolved color; set in onCreateView, so switchInputMode relies on
     * the view having been created.
     */
    var highlightColor: Int = 0
    companion object {
        const val DEFAULT_DIRECTION_NONE = 0
    }

    /**
     * Looks up the phone number of a single contact.
     *
     * @param contactLookupKey lookup key for the given contact
     * @param contentResolver content resolver instance
     */
    override fun getContactPhone(contactLookupKey: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getPhone(contactLookupKey,contentResolver)
    }

    /**
     * Looks up the email of a single contact.
     *
     * @param contactLookupKey lookup key for the given contact
     * @param contentResolver content resolver instance
     */
    override fun getContactEmail(contactLookupKey: String, contentResolver: ContentResolver): String? {
        return ContactUtils.getEmail(contactLookupKey,contentResolver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both read as false, so by default the fragment stays
        // on screen.
        val transStatus = arguments?.getBoolean("transstatus", false) ?: false
        if (transStatus)
            // This shortcut forwards only the transaction, without any person list.
            NavigationHelper.findNavController(activity!!, R.id.mainNavFragment).navigate(
                R.id.action_addPersonShareTransactionFragment_to_shareTransactionFragment,
                bundleOf("transactionItem" to getTransactionItem())
            )
    }

    fun getTransactionItem() : TransactionItem? {
        return arguments?.getParcelable("transactionItem")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AddPersonShareTransactionFragmentBinding.inflate(inflater,container,false)
        binding.model = presenter.translateModel
        binding.mainHeader.presenter = this
        binding.contactSection.contactCallback = this
        binding.contactSection.presenter = this
        // Prefilled from "transactionMessage", or left empty when that argument is absent.
        binding.messageInput.setText(arguments?.getString("transactionMessage", "") ?: "")
        val fragmentTag = parentFragment?.tag
        highlightColor = if (fragmentTag != null && fragmentTag.startsWith("0")) {
            R.color.yellow
        } else {
            R.color.yellow
        }
        binding.highlightColor = highlightColor
        binding.messageInput.setOnFocusChangeListener { view, hasFocus ->
            // hide the keyboard once the message field loses focus
            if (!hasFocus) {
                val inputMethodManager =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        binding.contactsButton.setOnClickListener {
            requestContactsPermission()
        }
        binding.btnAddPerson.setOnClickListener { addPerson() }
        with(binding.transactionDetails) {
            // Each getTransactionItem call reads the arguments again; with no item every detail
            // view gets null text.
            tvAmount.text = getTransactionItem()?.let { AmountFormatter.format(it.amount) }
            tvCurrency.text = getTransactionItem()?.currency
            tvMessage.text = getTransactionItem()?.message
            tvTimeAndStatus.text = getTransactionItem()?.timeAndStatus
        }
        return binding.root
    }

    /**
     * Adds the recipient with their amount to the persons and goes on to the share screen with all
     * of them; a recipient or an amount left out only shows the message that asks for it.
     */
    fun addPerson() {
        // Trimmed, so input made only of spaces counts as empty.
        val identifier = binding.contactSection.contactInput.text.toString().trim()
        // The comma is swapped for a dot so that "12,50" parses as 12.5; text that still fails to
        // parse gives null.
        val amount = binding.amountInput.text.toString().replace(',', '.').toFloatOrNull()
        // Zero and negative amounts are rejected the same way as missing fields.
        if (identifier.isEmpty() || amount == null || amount <= 0) {
            showToast(presenter.translateModel?.fields_required ?: getString(R.string.fields_required))
            return
        }
        // The type tag comes from the mode at the moment of adding; entries are not deduplicated,
        // so adding the same person twice stores two entries.
        personList.add(ShareTransactionPerson(amount, identifier, if (isEmailMode) "email" else "msisdn"))
        NavigationHelper.findNavController(requireActivity(), R.id.mainNavFragment).navigate(
            R.id.action_addPersonShareTransactionFragment_to_shareTransactionFragment,
            Bundle().apply {
                putParcelable("transactionItem", getTransactionItem())
                // A copy is made as a list of the base model type for the bundle; personList
                // itself is not handed over.
                putParcelableArrayList("transactionListPerson", ArrayList<BaseShareBillModel>(personList))
            }
        )
    }

    /**
     * Request [Manifest.permission.READ_CONTACTS] permission via Dexter.
     */
    override fun requestContactsPermission() {
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(ContactPermissionHandler(this, 2)).check()
    }

    /**
     * Method responsible for showing toast messages.
     */
    override fun showToast(message: String) {
        context?.run { ToastUtils.show(this, message) }
    }

    /**
     * Method responsible for showing progress loading.
     */
    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    /**
     * Method responsible for hiding progress loading.
     */
    override fun hideProgress() {
        ProgressUtils.gone(binding.mainHeader.progressBar)
    }

    override fun removePerson(person: ShareTransactionPerson) {

    }

    /**
     * Removes the first entry equal to the event's person, using the class's own equality.
     */
    @Subscribe
    fun deletePersonFromList(event: DeletePersonFromListEvent) {
        personList.remove(event.shareTransactionPerson)
    }

    /**
     * The clicked view's id chooses the mode, and other ids change nothing. Switching replaces
     * whatever was typed with the picked contact's email or phone, or with an empty field when no
     * contact was picked.
     */
    override fun switchInputMode(v: View) {
        when(v.id) {
            R.id.btn_switch_to_email -> {
                binding.contactSection.btnSwitchToEmail.setTextColor(ContextCompat.getColor(requireContext(), highlightColor))
                binding.contactSection.btnSwitchToMsisdn.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.contactSection.contactInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                isEmailMode = true
                binding.contactSection.contactInput.setText(contactItem?.email ?: "")

            }
            R.id.btn_switch_to_msisdn -> {
                binding.contactSection.btnSwitchToEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_2))
                binding.contactSection.btnSwitchToMsisdn.setTextColor(ContextCompat.getColor(requireContext(), highlightColor))
                binding.contactSection.contactInput.inputType = InputType.TYPE_CLASS_PHONE
                isEmailMode = false
                binding.contactSection.contactInput.setText(contactItem?.phone ?: "")
            }
        }
    }

    /**
     * Not needed in [AddPersonShareTransactionFragment]
     */
    override fun onShareStarted() {
    }

    /**
     * Not needed in [AddPersonShareTransactionFragment]
     */
    override fun onShareBillStatus(shareBillStatus: ShareBillStatus) {
    }

    /**
     * Not needed in [AddPersonShareTransactionFragment]
     */
    override fun showShareSuccess() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 144 is the request code of the contact selection
        if (requestCode == 144 && resultCode == Activity.RESULT_OK
            && data != null) {
            // A failed lookup sets contactItem to null and leaves the field's text unchanged.
            contactItem = ContactUtils.getContact(this, requireActivity().contentResolver, data)
            if (contactItem != null) {
                if (isEmailMode)
                    binding.contactSection.contactInput.setText(contactItem?.email)
                else
                    binding.contactSection.contactInput.setText(contactItem?.phone)
            }
        }
    }

    /**
     * Unregistering here rather than in onStop keeps deletion events arriving while the share
     * screen is on top of this one.
     */
    override fun onDestroy() {
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check is needed because onStart runs again on return, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * @return new presenter for this fragment
     */
    override fun createPresenter() = SharePresenter(this)
}
