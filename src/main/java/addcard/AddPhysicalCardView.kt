/*
 * The add-card screen's side: an error message, and progress while busy.
 */
package addcard

interface AddPhysicalCardView {
    fun showError(message: String)

    fun showProgress()

    fun hideProgress()
}
