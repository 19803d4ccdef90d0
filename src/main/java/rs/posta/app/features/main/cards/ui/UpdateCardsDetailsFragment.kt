/*
 * Shows one card list item's masked number, expiry date and synonym, and lets the user save a new
 * synonym or open the PIN reset screen for that card. The item comes from the cardBundle argument
 * and is passed on unchanged under the same key when navigating to PIN reset. The PIN reset option
 * is made visible only for EMS or EMV product codes. The presenter's disposable is disposed in
 * onDestroy.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.formatCardNumber
import b7.formatExpiryDate
import b7.hide
import b7.obfuscate
import b7.show
import b7.toast
import bj.UpdateCardDetailsPresenter
import bj.UpdateCardDetailsView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment2
import base.BasePresenter
import bindings.UpdateCardDetailsFragmentBinding
import ed.DisposableUtils
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.cards.CardListItem

class UpdateCardsDetailsFragment :
    BaseFragment2<UpdateCardDetailsPresenter>(),
    UpdateCardDetailsView {
    lateinit var binding: UpdateCardDetailsFragmentBinding
    override fun createPresenter(): BasePresenter<*> = UpdateCardDetailsPresenter(this)

    val cardListItem: CardListItem?
        get() = arguments?.getParcelable("cardBundle")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateCardDetailsFragmentBinding.inflate(inflater, container, false)

        binding.translateModel = presenter.translateModel

        binding.mainHeader.setView(this)
        binding.cardInfo.tvCardNumber.text = cardListItem?.cardNumber?.obfuscate()?.formatCardNumber()
        binding.cardInfo.tvExpiration.text = cardListItem?.dateExpiration?.formatExpiryDate()

        // Gives the layout's binding expressions a reference to this fragment, including its
        // public saveSynonym and resetPin.
        binding.view = this
        binding.tvSynonym.text = cardListItem?.synonym

        // String?.equals treats null as unequal, so a null item or product code fails both checks;
        // for example "ems" or "EMV" shows the PIN reset option, while any other code leaves the
        // visibility set by the layout.
        if (cardListItem?.productCode.equals("EMS", ignoreCase = true) || cardListItem?.productCode.equals(
                "EMV",
                ignoreCase = true
            )
        )
            binding.tvResetPin.visibility = View.VISIBLE

        return binding.root
    }

    /** Saves the synonym as typed for the card's account. */
    fun saveSynonym() = presenter.saveSynonym(cardListItem?.cardAccount.orEmpty(), binding.tvSynonym.text.toString())

    /** The card's PIN reset, for the same card. */
    fun resetPin() = NavHostFragment.findNavController(this).navigate(R.id.cardPinResetFragment, bundleOf("cardBundle" to cardListItem))

    override fun showLoading() {
        binding.mainHeader.progressBar.show()
    }

    override fun hideLoading() {
        binding.mainHeader.progressBar.hide()
    }

    override fun showMessage(message: String?) {
        context?.run { toast(message) }
    }

    override fun onDestroy() {
        // Waits until onDestroy, not onDestroyView, so a save started by the presenter can finish
        // while the view is being recreated.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
