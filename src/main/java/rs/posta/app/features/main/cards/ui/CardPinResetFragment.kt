/*
 * Shows a card's number and expiry from the CardListItem in the arguments and lets the user submit
 * a new PIN. The Save button passes the card number, or an empty string when it is missing, and
 * the text of etPin to the presenter's setPin. The CardPinResetView overrides expose the header
 * progress bar and toasts, and onDestroy disposes the presenter's request.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import base.BaseFragment2
import base.BasePresenter

import bindings.CardPinResetFragmentBinding

import b7.formatCardNumber
import b7.formatExpiryDate
import b7.hide
import b7.normalizeCardNumber
import b7.show
import utils.showToast

import presenters.CardPinResetPresenter
import presenters.CardPinResetView

import rs.posta.app.domain.cards.CardListItem

class CardPinResetFragment : BaseFragment2<CardPinResetPresenter>(), CardPinResetView {
    lateinit var binding: CardPinResetFragmentBinding

    override fun createPresenter(): BasePresenter<*> = CardPinResetPresenter(this)

    override fun showProgress() = binding.mainHeader.progressBar.show()

    override fun hideProgress() = binding.mainHeader.progressBar.hide()

    override fun showToast(description: String?) {
        context?.showToast(description)
    }

    /**
     * Returns null when there are no arguments or no entry under "cardBundle", so the fields below
     * stay empty.
     */
    fun getCard() =  arguments?.getParcelable<CardListItem>("cardBundle")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CardPinResetFragmentBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
        binding.setTranslateModel(presenter.translateModel)

        binding.mainHeader.setLifecycleOwner(this)
        binding.cardInfo.number.text = getCard()?.cardNumber?.normalizeCardNumber()?.formatCardNumber()
        binding.cardInfo.expiry.text = getCard()?.dateExpiration?.formatExpiryDate()
        // The card number and PIN are read at click time. A missing card sends "", and the PIN is
        // sent as typed, with no check here.
        binding.btnSave.setOnClickListener { presenter.setPin(getCard()?.cardNumber.orEmpty(), binding.etPin.text.toString()) }
        binding.setLifecycleOwner(this)
    }.root

    override fun onDestroy() {
        // Disposing cancels a setPin request still running before the fragment is destroyed.
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val initialValue = 0
    }
}
