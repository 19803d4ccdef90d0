/*
 * Progress and toast callbacks of the online payment screen.
 */
package presenters

interface PayOnlineView {

    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
