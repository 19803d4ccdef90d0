/*
 * A screen's side of the photo step: progress, navigation and toasts.
 */
package mj

interface SecondStepView {
    fun showProgress()

    fun hideProgress()

    fun navigateToThirdStep()

    fun showToast(message: String?)
}
