/*
 * Turns a Cards response into one CardListItem per card, in order, with the number and expiry
 * taken from its secretData.
 */
package fj

import io.reactivex.functions.Function
import rs.posta.app.domain.cards.CardListItem
import rs.posta.app.domain.cards.Cards

/** The cards as rows of the cards' management. */
class CardsMapper(private val index: Int) : Function<Cards, List<CardListItem>> {

    /**
     * A null synonym becomes an empty string, so a row's name is never null.
     */
    override fun apply(cards: Cards): List<CardListItem> = cards.cards.map {
        CardListItem(it.cardSynonym.orEmpty(), it.secretData.cardNumber, it.cardAccount, it.secretData.expiryDate,
            productCode = it.productCode)
    }
}
