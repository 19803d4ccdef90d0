/*
 * Loads the user for the form, then turns the form into a payment slip and hands it to payWithFee.
 * pay copies the given slip with the recipient, reference, description and amount taken from the
 * form, so fields the form has no input for keep the slip's values.
 */
package presentation

import android.widget.TextView
import api.ApiErrors
import api.ApiService
import base.BasePresenter
import bindings.PaymentSlipDetailsLayoutBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.InstructedAmount
import rs.posta.app.domain.wallet.Address
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import utils.AmountFormatter

/**
 * A payment from the wallet to a bank account: the slip with the user as payer, filled in by the
 * user, paid with its fee.
 */
class SendMoneyToAccountPresenter(view: SendMoneyToAccountView) : BasePresenter<SendMoneyToAccountView>(view) {

    fun getUser() {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(ApiService::class.java).getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                view.hideProgress()
                view.bindUser(user)
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    /** The slip as the form fills it in, paid once its fee is confirmed. */
    fun pay(slip: PaymentSlipRequestModel?, form: PaymentSlipDetailsLayoutBinding) {
        // A null slip ends the call silently, without a message.
        slip ?: return
        val t = translateModel
        fun text(view: TextView) = view.text.toString().trim()
        val amountText = text(form.currencyInput.etAmount)
        val amount = runCatching { AmountFormatter.parse(amountText) }.getOrNull()
        // The first failing check wins; the recipient's name and account are required, while
        // address, place, model, reference and description may be empty.
        val problem = when {
            text(form.etRecipient).isEmpty() || text(form.etRecipientAccount).isEmpty() ->
                t?.fields_required ?: context.getString(R.string.fields_required)
            amountText.isEmpty() -> t?.amount_required ?: context.getString(R.string.amount_required)
            // Unparsable, zero or negative amounts share one message: "0" and "abc" both fail
            // here.
            amount == null || amount <= 0f -> t?.amount_bad_format ?: context.getString(R.string.amount_bad_format)
            else -> null
        }
        if (problem != null) {
            view.showMessage(problem)
            return
        }
        // The amount is set twice, as the instructed amount in RSD and as amount; the creditor's
        // country is left empty.
        val filled = slip.copy(
            creditorName = text(form.etRecipient),
            creditorAddress = Address(text(form.etRecipientAddress), text(form.etRecipientPlace), ""),
            creditorAccount = text(form.etRecipientAccount),
            creditorReferenceModel = text(form.etModel),
            creditorReference = text(form.etReference),
            paymentDescription = text(form.etDescription),
            instructedAmount = InstructedAmount(amount, "RSD"),
            amount = amount
        )
        // payWithFee drives progress through the lambda: true shows it and false hides it.
        payWithFee(filled, t?.pay_to_another_account ?: context.getString(R.string.pay_to_another_account),
            R.id.action_sendMoneyToAccountFragment_to_paymentSuccessFragment,
            { if (it) view.showProgress() else view.hideProgress() }, view::showMessage)
    }
}
