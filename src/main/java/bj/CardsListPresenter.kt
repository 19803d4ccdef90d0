package bj

import api.ApiErrors
import base.BasePresenter
import io.reactivex.functions.Consumer
import rs.posta.app.domain.cards.CardListItem
import rs.posta.app.features.main.cards.ui.UpdateCardsListFragment

/** The cards to manage; the screen asks for them itself. */
class CardsListPresenter(view: UpdateCardsListFragment) : BasePresenter<UpdateCardsListFragment>(view)

/** The end of the cards' load: 0 the cards to the list, 1 the failure's reason. */
class CardsListHandler(private val presenter: CardsListPresenter, private val index: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        presenter.view.hideLoading()
        if (index == 0) presenter.view.binding.adapter?.setItems(value as List<CardListItem>)
        else presenter.view.showMessage(ApiErrors.reason(value as Throwable))
    }
}
