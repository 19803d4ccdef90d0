/*
 * A screen's contract: show or hide progress, and show a possibly null toast.
 */
package mj

interface ThirdStepView {
    fun showProgress()

    fun hideProgress()

    fun showToast(message: String?)
}
