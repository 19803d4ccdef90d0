package tj

/** The request-money screen, as its presenter tells it how the request went. */
interface PriceCalculatorState {

    fun showToast(msg: String)

    fun showProgress()

    fun hideProgress()
}
