/*
 * Receives a terms link's address for the implementing screen to handle.
 */
package ni

interface TermsListener {

    fun openTermsLink(url: String)
}
