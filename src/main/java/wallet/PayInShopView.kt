/*
 * Callbacks of the pay-in-shop screen: loading, errors and the wallet total.
 */
package wallet

interface PayInShopView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun setTotal(amount: String)
}
