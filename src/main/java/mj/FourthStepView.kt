/*
 * A screen's side of the video call step: progress, toasts and back.
 */
package mj

interface FourthStepView {
    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)

    fun handleBack()
}
