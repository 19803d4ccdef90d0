package rs.posta.app.domain.wallet

/**
 * The "currency-amount" of a barcode payment. No caller in the tree fills it yet, so it has no
 * fields yet.
 */
class CurrencyAmount
