/*
 * Shows one list of requests for funds, picked by a RequestsForFundsType stored as its ordinal in
 * the arguments. The presenter loads the list on every resume and calls back through
 * RequestsForFundsView to show progress, the requests or a toast. The requests reach the screen
 * through data binding, which also gets the translations, the adapter and whether this is the
 * received list.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.RequestsForFundsAdapter
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import b7.ProgressUtils
import b7.ToastUtils
import base.BaseFragment2
import base.BasePresenter
import bindings.RequestsForFundsListFragmentBinding
import rs.posta.app.domain.RequestsForFundsType
import rs.posta.app.domain.wallet.RequestForFundsModel
import tj.RequestsForFundsPresenter
import tj.RequestsForFundsView

/**
 * One tab of the requests for funds: the sent requests, or the received ones with their answers.
 */
class RequestsForFundsListFragment : BaseFragment2<RequestsForFundsPresenter>(), RequestsForFundsView {

    lateinit var binding: RequestsForFundsListFragmentBinding

    /**
     * The stored ordinal is mapped back to the enum, so the enum's order must not change or
     * restored fragments would show another list.
     */
    private val type get() = RequestsForFundsType.values()[requireArguments().getInt(TYPE)]

    override fun createPresenter(): BasePresenter<*> = RequestsForFundsPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RequestsForFundsListFragmentBinding.inflate(inflater, container, false)
        binding.setTranslate(presenter.translateModel)
        binding.setReceived(type == RequestsForFundsType.REQUESTS_RECEIVED)
        // The adapter is given the presenter, the translations and whether its rows are received
        // requests.
        binding.setAdapter(RequestsForFundsAdapter(presenter, presenter.translateModel, type == RequestsForFundsType.REQUESTS_RECEIVED))
        binding.requestsRecyclerView.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Loading here refreshes the list each time the fragment comes back to the foreground.
        presenter.loadRequests(type)
    }

    override fun showRequests(requests: List<RequestForFundsModel>) {
        binding.setRequests(requests)
    }

    override fun showProgress() = ProgressUtils.show(binding.progressBar)

    override fun hideProgress() = ProgressUtils.hide(binding.progressBar)

    override fun showToast(message: String?) {
        // context is null once the fragment is detached; the toast is then skipped rather than
        // throwing.
        context?.let { ToastUtils.showToast(it, message) }
    }

    override fun onDestroy() {
        // Disposes the presenter's pending work before the fragment goes.
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TYPE = "type"

        /**
         * newInstance stores type.ordinal under TYPE; the type getter reads it back.
         */
        fun newInstance(type: RequestsForFundsType) = RequestsForFundsListFragment().apply {
            arguments = bundleOf(TYPE to type.ordinal)
        }
    }
}
