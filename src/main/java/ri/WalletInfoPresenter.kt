package ri

import base.BasePresenter

/**
 * The wallet intro reads the login state and the translations only.
 */
class WalletInfoPresenter(view: WalletInfoView) : BasePresenter<WalletInfoView>(view)
