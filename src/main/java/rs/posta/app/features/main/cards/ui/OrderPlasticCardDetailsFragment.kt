/*
 * Lets a user order a physical card in two steps that share one request: a price check, then the
 * real order. setUser turns the user's profile into cardRequest. The order button stamps the card
 * type from the "cardType" argument onto a copy marked check_only and asks for its price.
 * showPaymentDialog shows an amount in a confirm dialog, and confirming sends the same request
 * with check_only off; onCardOrdered then leaves the screen. Until setUser has run, cardRequest is
 * null and the button only shows an error.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import utils.AmountFormatter
import utils.PresenterFactory
import b7.ProgressUtils
import b7.ToastUtils
import bj.OrderPlasticCardPresenter
import bj.OrderPlasticCardView
import ed.DisposableUtils
import base.BaseFragment2
import base.BasePresenter
import bindings.OrderPlasticCardDetailsFragmentBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.User
import rs.posta.app.domain.cards.OrderCardModelRequest
import rs.posta.app.domain.cards.OrderCardType

/**
 * The price check and the order both go through calculateOrderCardPrice; only the request's
 * check_only flag tells them apart.
 */
class OrderPlasticCardDetailsFragment : BaseFragment2<OrderPlasticCardPresenter>(),
    OrderPlasticCardView {

    private lateinit var binding: OrderPlasticCardDetailsFragmentBinding
    private var user: User? = null
    /**
     * Null until setUser builds it, then replaced by each priced copy, so the confirm step orders
     * exactly what was priced.
     */
    private var cardRequest: OrderCardModelRequest? = null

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
        binding = OrderPlasticCardDetailsFragmentBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel
        // binding is assigned first because setUser, showLoading and hideLoading all write into
        // it.
        presenter.subscribe()
        binding.mainHeader.lifecycleOwner = this
        binding.orderButton.setOnClickListener {

            if (cardRequest != null) {
                // The type index comes from the "cardType" argument: "1" picks
                // OrderCardType.values()[1], while a missing or non-numeric value falls back to
                // index 0. The priced copy is stored as cardRequest before the call.
                presenter.calculateOrderCardPrice(
                    cardRequest?.address?.let { it ->
                        val typeIndex =
                            arguments?.getString("cardType")?.toIntOrNull() ?: DEFAULT_CARD_TYPE_INDEX
                        calculateOrderCardPriceRequest(
                            OrderCardType.values()[typeIndex])
                    }
                )
            } else {
                // The translated text is preferred, with the bundled string resource as fallback.
                showError(presenter.translateModel?.something_went_wrong
                    ?: resources.getString(R.string.something_went_wrong))

            }


        }
        return binding.root
    }

    override fun showPaymentDialog(
        amount: Float
    ) {
        val plasticCardName = arguments?.getString("cardType") ?: ""


        // Here "cardType" is compared with the enum constant's index. Any other value, including a
        // missing one, picks the sticker title.
        val cardName = if (plasticCardName.toIntOrNull() == OrderCardType.NON_STICKER.ordinal) {
            presenter.translateModel?.order_card_plastic
                ?: resources.getString(R.string.order_card_plastic)
        } else {
            presenter.translateModel?.order_card_sticker
                ?: resources.getString(R.string.order_card_sticker)
        }
        context?.let { context ->
            val name = cardName
            val firstName = cardRequest?.first_name
            val lastName = cardRequest?.last_name
            val address = cardRequest?.address
            val city = cardRequest?.city
            val postcode = cardRequest?.postcode

            val formattedAmount = AmountFormatter.format(amount)

            this.let {
                // The message runs: card name, two spaces, first and last name, then address, city
                // and postcode separated by commas, then the formatted amount followed by RSD.
                val stringBuilder = StringBuilder()
                stringBuilder.append("$name")
                stringBuilder.append("  ")
                stringBuilder.append(firstName)
                stringBuilder.append(" ")
                stringBuilder.append(lastName)
                stringBuilder.append(", ")
                stringBuilder.append(address)
                stringBuilder.append(", ")
                stringBuilder.append(city)
                stringBuilder.append(", ")
                stringBuilder.append(postcode)
                stringBuilder.append(" po ceni od ")
                stringBuilder.append(formattedAmount)
                stringBuilder.append(" RSD")
                ToastUtils.showDialog(context,
                    stringBuilder.toString(),
                    {
                        // The result args are stored before the order is placed, so they are in
                        // place when this screen leaves the stack (onCardOrdered).
                        val goBack = prepareGoBackResultArgs()
                        PresenterFactory.setResultWithArgs(goBack)
                        // Reuses the stored priced request, so card type and address match the
                        // amount shown; only check_only changes, to false.
                        presenter.calculateOrderCardPrice(cardRequest?.copy(check_only = false))
                    }, {

                    },
                    presenter.translateModel?.order_card_button_title
                        ?: resources.getString(R.string.order_card_button_title),
                    cardName,
                    R.color.yellow
                )

            }
        }
    }

    override fun onCardOrdered() {
        goBack()
    }

    override fun showError(message: String) {
        context?.let {
            // The toast's action repeats the presenter subscription made in onCreateView.
            ToastUtils.showWithAction(it, message, {
                presenter.subscribe()
            })
        }
    }

    override fun showMessage(message: String) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun showLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.show(progressBar)
        // The button stays disabled while a request is loading, so it cannot be sent twice at
        // once; hideLoading enables it again.
        binding.orderButton.isEnabled = false
    }

    override fun hideLoading() {
        val progressBar = binding.mainHeader.progressBar
        ProgressUtils.hide(progressBar)
        binding.orderButton.isEnabled = true
    }

    override fun setUser(user: User) {
        binding.user = user
        this.user = user
        // Missing street, place, country and postal code become empty strings, and the country
        // code is fixed to RS. The card type is stamped on later, when the button is pressed.
        cardRequest = OrderCardModelRequest(user.addressStreet.orEmpty(), "", true, user.addressPlace.orEmpty(),
            user.country.orEmpty(), COUNTRY_CODE, user.firstName, user.lastName, user.phoneNumber, user.postalCode.orEmpty())
    }

    /** The user's order of a card of the type, asking only its price; kept for the order itself. */
    private fun calculateOrderCardPriceRequest(type: OrderCardType): OrderCardModelRequest? =
        cardRequest?.copy(card_type = type.name, check_only = true).also { cardRequest = it }

    /**
     * Hands the incoming "cardType" string, possibly null, back as the screen's result.
     */
    private fun prepareGoBackResultArgs() = bundleOf("cardType" to arguments?.getString("cardType"))


    override fun onDestroy() {
        // Releases the presenter's subscription before the base class tears down.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_CARD_TYPE_INDEX = 0
        private const val COUNTRY_CODE = "RS"
    }
}
