package bj

/** The card-to-wallet transfer's screen: the same as the top-up's. */
interface TransferToWalletView : TopUpFromWalletView
