package bj

import rs.posta.app.features.main.cards.ui.TransferToWalletFragment

/** Money from a card to the wallet. */
class TransferToWalletPresenter(view: TransferToWalletFragment) : WalletTransferPresenter<TransferToWalletFragment>(view) {

    fun doTransfer() = transfer(CARD_TO_WALLET, view.card, view.walletModel, view.binding.amountInput.etAmount.text.toString())
}
