/*
 * Outcome callbacks of the welcome screen: an error reason, or success.
 */
package welcome

interface WelcomeView {

    fun showError(error: String)

    fun onSuccess()
}
