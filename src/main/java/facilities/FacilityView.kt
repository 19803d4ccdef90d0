/*
 * Callbacks that show and hide a progress indicator.
 */
package facilities

interface FacilityView {
    fun showProgress()

    fun hideProgress()
}
