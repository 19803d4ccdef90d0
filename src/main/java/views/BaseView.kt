/*
 * What a basic screen answers: being ready, and showing a message.
 */
package views

interface BaseView {

    fun onViewReady()

    fun showMessage(message: String?)
}
