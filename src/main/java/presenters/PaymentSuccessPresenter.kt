package presenters

import base.BasePresenter
import rs.posta.app.features.main.wallet.ui.PaymentSuccessFragment

/** The success screen of a payment: only its texts. */
class PaymentSuccessPresenter(view: PaymentSuccessFragment) : BasePresenter<PaymentSuccessFragment>(view)
