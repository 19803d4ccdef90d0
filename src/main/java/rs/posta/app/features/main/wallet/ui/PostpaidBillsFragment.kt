/*
 * Lists the user's postpaid bills. It sets up a linear list with an adapter built from the
 * context, this fragment and the translation model, then asks the presenter to load the bills. The
 * bills come back through showBills, which stores them on the binding. While loading, the progress
 * bar stands in for the list, and hideProgress swaps them back. The back button pops the
 * navigation back stack, and the issuers button is handed to the presenter.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseFragment2
import base.BasePresenter
import ed.DisposableUtils
import bindings.PostpaidBillsFragmentBinding
import presenters.PostpaidBillsPresenter
import presenters.PostpaidBillsView
import adapter.PostPaidBillsAdapter
import rs.posta.app.domain.wallet.PostpaidBillItem

class PostpaidBillsFragment : BaseFragment2<PostpaidBillsPresenter>(), PostpaidBillsView {

    override fun createPresenter(): BasePresenter<*> {
        return PostpaidBillsPresenter(this)
    }

    private lateinit var binding: PostpaidBillsFragmentBinding

    companion object {
        private const val DEFAULT_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PostpaidBillsFragmentBinding.inflate(inflater, container, false)
        binding.translate=presenter.translateModel
        binding.adapter = PostPaidBillsAdapter(
            context, this, presenter.translateModel,
        )

        binding.layoutManager = LinearLayoutManager(context)

        binding.mainHeader.setListener(this)

       // Loading starts on every view creation, so coming back to this screen fetches the bills
       // again.
       presenter.loadPostpaidBills()

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnInvoiceIssuers.setOnClickListener { presenter.openInvoiceIssuers() }

        return binding.root
    }

    override fun showProgress() {
        ProgressUtils.show(binding.progressBar)
        ProgressUtils.hide(binding.postpaidBillsRecyclerView)
    }

    override fun hideProgress() {
        ProgressUtils.hideView(binding.progressBar)
        ProgressUtils.show(binding.postpaidBillsRecyclerView)
    }

    override fun showToast(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun showBills(bills: List<PostpaidBillItem>) {
        // Replaces the whole list held by the binding; the fragment keeps no copy of its own.
        binding.bills = bills
    }

    override fun onDestroy() {
        // Any pending presenter work is disposed before the base class is destroyed.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

}
