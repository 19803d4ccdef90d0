package ni

/** A screen offering wallet options: one of them (by its label) was chosen. */
interface WalletOptionListener {
    fun onWalletOptionSelected(title: String)
}
