package tj

import rs.posta.app.domain.wallet.RequestForFundsModel

/** A list of the requests for funds (sent or received). */
interface RequestsForFundsView {

    fun showRequests(requests: List<RequestForFundsModel>)

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
