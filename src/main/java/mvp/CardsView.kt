package mvp

interface CardsView {
    /** The cards have arrived (the fragment's cards): show them. */
    fun onRefreshUi()

    fun hideLoading()

    fun showMessage(message: String)
}
