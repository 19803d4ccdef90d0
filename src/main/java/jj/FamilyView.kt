/*
 * Loading indicator and toast text that a family screen shows.
 */
package jj

interface FamilyView {
    fun showLoading()

    fun hideLoading()

    fun showToast(text: String)
}
