/*
 * Screen calls the counter withdrawal needs: loading, messages and the backend's code.
 */
package tj

interface WithdrawalCounterView {

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    fun showCode(code: String?)
}
