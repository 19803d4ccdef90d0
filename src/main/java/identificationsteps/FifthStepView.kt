/*
 * Called once the user's data is verified, to open the step handler.
 */
package identificationsteps

interface FifthStepView {
    fun openStepHandler()
}
