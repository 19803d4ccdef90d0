/*
 * First step of the card order: shows the order screen and, when the button is pressed, forwards
 * its own arguments to the details destination with "cardType" filled in. It implements
 * OrderPlasticCardView only for loading and messages; the price, error and user callbacks are
 * empty, and pricing and ordering happen on the details screen.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import b7.ProgressUtils
import b7.ToastUtils
import bj.OrderPlasticCardPresenter
import bj.OrderPlasticCardView
import ed.DisposableUtils
import base.BaseFragment2
import base.BasePresenter
import bindings.OrderPlasticCardFragmentBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.User

class OrderPlasticCardFragment : BaseFragment2<OrderPlasticCardPresenter>(),
    OrderPlasticCardView {

    private lateinit var binding: OrderPlasticCardFragmentBinding

    override fun createPresenter(): BasePresenter<*> {
        return OrderPlasticCardPresenter(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrderPlasticCardFragmentBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel
        presenter.subscribe()
        binding.mainHeader.lifecycleOwner = this
        binding.orderButton.setOnClickListener {
            // Keeps an existing "cardType", else writes "0", the default index. When the fragment
            // has no arguments nothing is written and a null bundle is passed on.
            arguments?.let { bundle ->
                bundle.putString(
                    "cardType",
                    arguments?.getString("cardType") ?: DEFAULT_CARD_TYPE_INDEX.toString()
                )
            }
            // The details screen reads "cardType" from this bundle to pick the OrderCardType.
            findNavController().navigate(R.id.menu_order_card_details, arguments)

        }
        return binding.root
    }

    override fun showPaymentDialog(
        amount: Float
    ) {
    }

    override fun showError(message: String) {
    }

    override fun showMessage(message: String) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun showLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.show(progressBar)
    }

    override fun hideLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.hide(progressBar)
    }

    override fun setUser(user: User) {
    }


    override fun onDestroy() {
        // Releases the presenter's subscription before the base class tears down.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_CARD_TYPE_INDEX = 0
    }
}
