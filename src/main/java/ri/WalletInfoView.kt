/*
 * A marker for the wallet intro screen; it declares no methods.
 */
package ri

interface WalletInfoView
