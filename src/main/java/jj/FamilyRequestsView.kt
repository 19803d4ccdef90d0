/*
 * Back navigation and retry for the family requests screen.
 */
package jj

interface FamilyRequestsView {
    fun navigateBack()

    fun onRetry()
}
