package rs.posta.app.domain.wallet

/**
 * Body of wallet/me/block and wallet/me/unblock. No caller in the tree fills it yet, so it has no
 * fields yet.
 */
class BlockWalletRequest
