/*
 * Callbacks of the wallet home: a sheet option chosen, refresh ended, data loaded.
 */
package wallet

interface WalletView {

    fun onOptionSelected(title: String?)

    fun hideRefreshing()

    fun onDataLoaded()
}
