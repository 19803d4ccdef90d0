package bj

import base.BasePresenter
import rs.posta.app.features.main.cards.ui.TopUpCardFragment

/** The card's top-up page: the screen needs only the translations. */
class TopUpCardPresenter(view: TopUpCardFragment) : BasePresenter<TopUpCardFragment>(view)
