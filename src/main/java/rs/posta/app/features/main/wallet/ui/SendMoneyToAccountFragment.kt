/*
 * Shows a payment slip form for sending money from the user's wallet to another account. It reuses
 * the QR payment details layout, with the sender fields and the recipient-country fields hidden.
 * onCreateView either restores a slip saved under "paymentSlip" or asks the presenter for the
 * user, and bindUser turns that user into a new PaymentSlipRequestModel bound to the layout.
 * paymentSlipChangedModel is shared by bindUser, the binding and onSaveInstanceState. It stays
 * uninitialized until one of those two paths sets it.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import base.BaseFragment2
import base.BasePresenter
import bindings.SendMoneyToAccountBindingImpl
import ed.DisposableUtils
import java.util.Date
import java.util.UUID
import presentation.SendMoneyToAccountPresenter
import presentation.SendMoneyToAccountView
import rs.posta.app.domain.User
import rs.posta.app.domain.wallet.Address
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import b7.ProgressUtils
import b7.ToastUtils

class SendMoneyToAccountFragment : BaseFragment2<SendMoneyToAccountPresenter>(), SendMoneyToAccountView {

    private lateinit var binding: SendMoneyToAccountBindingImpl
    /**
     * Set either by bindUser or by restored state; reading it before either has happened throws.
     */
    lateinit var paymentSlipChangedModel: PaymentSlipRequestModel
    private var amountAvailable: Float = 0f

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun bindUser(user: User) {
        val address = Address("", "")
        // Becomes an empty string when there are no arguments or the key is absent.
        val walletNumber = arguments?.getString("walletNumber", "") ?: ""
        // The second line joins the postal code and the place with a space, for example "11000
        // Beograd".
        val userAddress = Address(
            user.addressStreet,
            "${user.postalCode} ${user.addressPlace}",
            user.country
        )
        val fullName = "${user.firstName} ${user.lastName}"
        // A new random id is made on every bindUser call, so each fetch of the user starts a slip
        // with a new payment id.
        val paymentId = UUID.randomUUID().toString()
        val currentContext = context
        // Falls back to the raw current date when no context is attached
        val date = if (currentContext != null) {
            ToastUtils.getFormattedDate(currentContext)
        } else {
            Date().toString()
        }
        // Only the wallet number, the user's address, the full name, the payment id and the date
        // come from runtime data. The other positional values are empty strings, null or fixed
        // literals, and the amount starts at 0.
        paymentSlipChangedModel = PaymentSlipRequestModel(
            "", address, "", "", "", walletNumber, userAddress, fullName, "", "", null,
            paymentId, "0000", "credit-transfer", "", "289", "RTGS", date,
            amount = 0F
        )
        // Hands the slip to data binding, which fills the form from it.
        binding.paymentSlip = paymentSlipChangedModel
    }

    override fun createPresenter(): BasePresenter<*> {
        return SendMoneyToAccountPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SendMoneyToAccountBindingImpl.inflate(
            inflater, container, false
        )
        binding.mainHeader.title = presenter.translate?.pay_to_another_account
        binding.translate = presenter.translate

        // The user is fetched unless a recreation brings back the slip saved before; the form
        // keeps what the user typed.
        val savedSlip = savedInstanceState?.getParcelable<PaymentSlipRequestModel>("paymentSlip")
        if (savedSlip == null) {
            presenter.getUser()
        } else {
            paymentSlipChangedModel = savedSlip
            binding.paymentSlip = savedSlip
        }

        binding.view = this
        binding.mainHeader.listener = this

        // Uses the same amount-input setup helper as the other send-money screen.
        ProgressUtils.setupAmountInput(binding.qrCodePaymentDetailsLayout.currencyInput.etAmount)

        // The sender fields and the recipient-country fields are hidden as GONE, so their space
        // collapses.
        binding.qrCodePaymentDetailsLayout.etSender.isVisible = false
        binding.qrCodePaymentDetailsLayout.etSenderCountry.isVisible = false
        binding.qrCodePaymentDetailsLayout.etSenderAddress.isVisible = false
        binding.qrCodePaymentDetailsLayout.etSenderPlace.isVisible = false
        binding.qrCodePaymentDetailsLayout.etRecipientCountry.isVisible = false
        binding.qrCodePaymentDetailsLayout.tvSenderName.isVisible = false
        binding.qrCodePaymentDetailsLayout.tvSenderAddress.isVisible = false
        binding.qrCodePaymentDetailsLayout.tvSenderCountry.isVisible = false
        binding.qrCodePaymentDetailsLayout.tvSenderLocality.isVisible = false
        binding.qrCodePaymentDetailsLayout.tvRecipientCountry.isVisible = false

        // Re-anchor the recipient account below the hidden recipient country field
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.qrCodePaymentDetailsLayout.constraintLayout)
        constraintSet.connect(
            binding.qrCodePaymentDetailsLayout.tvRecipientAccount.id,
            ConstraintSet.TOP,
            binding.qrCodePaymentDetailsLayout.etRecipientCountry.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.qrCodePaymentDetailsLayout.constraintLayout)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard skips saving when neither bindUser nor a restore has set the slip yet, because
        // reading an unset lateinit would throw.
        if (this::paymentSlipChangedModel.isInitialized) outState.putParcelable("paymentSlip", paymentSlipChangedModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's disposable, if any, is released here.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
    }

    override fun hideProgress() {
        ProgressUtils.gone(binding.mainHeader.progressBar)
    }

    /**
     * The toast is skipped when the fragment has no context.
     */
    override fun showMessage(message: String?) {
        this.context?.let {
            ToastUtils.showToast(it, message)
        }
    }
}
