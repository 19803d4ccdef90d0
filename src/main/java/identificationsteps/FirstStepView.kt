/*
 * What the first identification step's presenter drives: progress, messages and the next step.
 */
package identificationsteps

interface FirstStepView {
    fun openSecondStep()

    fun showProgress()

    fun hideProgress()

    fun showMessage(message: String?)
}
