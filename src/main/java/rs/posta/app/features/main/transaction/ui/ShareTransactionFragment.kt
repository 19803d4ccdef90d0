/*
 * Shows the transaction with its list of split entries, lets the user remove persons, and submits
 * them to the presenter. The list starts with the persons passed from the add screen. The
 * disposition entries from the presenter's status reply are then appended through
 * onShareBillStatus. removePerson filters the adapter and posts DeletePersonFromListEvent, so the
 * add screen's list stays in step. goBack backs out two screens, leaving both this one and the add
 * screen below it.
 */
package rs.posta.app.features.main.transaction.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import b7.ProgressUtils
import b7.ToastUtils
import ed.DisposableUtils
import base.BaseFragment2
import bindings.ShareTransactionFragmentBinding
import org.greenrobot.eventbus.EventBus
import qj.SharePresenter
import qj.ShareTransactionView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.DeletePersonFromListEvent
import rs.posta.app.domain.transactions.BaseShareBillModel
import rs.posta.app.domain.transactions.ShareBillStatus
import rs.posta.app.domain.transactions.ShareTransactionPerson
import rs.posta.app.domain.transactions.TransactionItem
import sj.ShareTransactionAdapter
import utils.AmountFormatter

class ShareTransactionFragment() :
    BaseFragment2<SharePresenter>(),
    ShareTransactionView {

    lateinit var binding: ShareTransactionFragmentBinding

    companion object {
        const val DEFAULT_DIRECTION_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ShareTransactionFragmentBinding.inflate(inflater, container, false)
        binding.model = presenter.translateModel
        binding.mainHeader.presenter = this
        val shareTransactionPresenter = presenter
        binding.highlightColor =
            if (parentFragment?.tag?.startsWith("0") == true) R.color.yellow else R.color.yellow
        binding.adapter = ShareTransactionAdapter(requireContext(), this, presenter.translateModel)
        // Absent when the add screen forwarded straight here, in which case the list starts empty
        // until the status reply arrives.
        val personList = arguments?.getParcelableArrayList<BaseShareBillModel>("transactionListPerson")
        if (personList != null) {
            binding.adapter?.let {
                (it.items as ArrayList<BaseShareBillModel>).addAll(personList)
                it.notifyDataSetChanged()
            }
        }
        binding.layoutManager = LinearLayoutManager(context)
        binding.mainHeader.btnBack.setOnClickListener { super.onBack() }
        binding.btnApprove.setOnClickListener {
            // Uses an empty id when no transaction was passed; filterIsInstance drops the status
            // entries, so only persons are sent.
            presenter.shareTransaction(getTransactionItem()?.transactionId.orEmpty(),
                binding.adapter?.items.orEmpty().filterIsInstance<ShareTransactionPerson>())
        }
        binding.btnCancel.setOnClickListener { goBack() }
        with(binding.transactionDetails) {
            tvAmount.text = getTransactionItem()?.let { AmountFormatter.format(it.amount) }
            tvCurrency.text = getTransactionItem()?.currency
            tvMessage.text = getTransactionItem()?.message
            tvTimeAndStatus.text = getTransactionItem()?.timeAndStatus
        }
        // The reply is delivered to onShareBillStatus, which appends after the persons already
        // shown.
        presenter.getShareTransactionStatus(getTransactionItem()?.transactionId.orEmpty())
        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    fun getTransactionItem() : TransactionItem? {
        return arguments?.getParcelable("transactionItem")
    }

    /**
     * Method responsible for showing toast messages.
     */
    override fun showToast(message: String) {
        context?.let {
            ToastUtils.show(
                it, message
            )
        }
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
        ProgressUtils.invisible(binding.mainHeader.progressBar)
    }

    override fun onBack() {
        goBack()
    }

    override fun goBack() {
        // Called twice: the first press leaves this screen, and the second leaves the add-person
        // screen both navigation paths came from.
        requireActivity().onBackPressed()
        requireActivity().onBackPressed()
    }

    override fun showShareSuccess() {
        // The toast's action returns out of both screens through goBack.
        ToastUtils.showWithAction(
            requireActivity(),
            presenter.translateModel?.transaction_share_successfully ?: getString(R.string.transaction_share_successfully)
        ) {
            goBack()
        }
    }

    override fun onShareBillStatus(shareBillStatus: ShareBillStatus) {
        binding.adapter?.let {
            (it.items as ArrayList<BaseShareBillModel>).addAll(shareBillStatus.disposition)
            it.notifyDataSetChanged()
        }
    }

    override fun removePerson(person: ShareTransactionPerson) {
        binding.adapter?.let {
            // The adapter gets a new list instead of being changed in place.
            it.items = arrayListOf<BaseShareBillModel>().apply {
                // Entries are matched on identifier and amount only, so every person with both
                // equal is dropped whatever its email or msisdn tag.
                addAll(it.items.filterNot { it is ShareTransactionPerson && it.identifier == person.identifier && it.amount == person.amount })
            }
            // The add-person fragment receives this because it stays registered until it is
            // destroyed.
            EventBus.getDefault().post(DeletePersonFromListEvent(person))
            it.notifyDataSetChanged()
        }
    }

    /**
     * Not needed in [ShareTransactionFragment]
     */
    override fun onShareStarted() {
    }

    /**
     * @return new presenter for this fragment
     */
    override fun createPresenter() = SharePresenter(this)
}
