package wallet

interface WalletView {

    fun onOptionSelected(s: String?)

    fun hideRefreshing()

    fun onDataLoaded()
}
