package qi

/** Kept by the family screen for the sub-wallet it blocks or unblocks; nothing is told through it. */
interface SelectedWalletListener
