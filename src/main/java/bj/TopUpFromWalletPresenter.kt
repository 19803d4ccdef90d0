package bj

import rs.posta.app.features.main.cards.ui.TopUpFromWalletFragment

/** A card topped up from the wallet. */
class TopUpFromWalletPresenter(view: TopUpFromWalletFragment) : WalletTransferPresenter<TopUpFromWalletFragment>(view) {

    fun topUp() = transfer(WALLET_TO_CARD, view.card, view.walletModel, view.binding.amountInput.etAmount.text.toString())
}
