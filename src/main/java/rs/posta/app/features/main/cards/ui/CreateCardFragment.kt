package rs.posta.app.features.main.cards.ui

/** The date a card's expiry picker opens on, shared by the screens that add a card. */
class CreateCardFragment {
    companion object {
        var expiryYear = 0
        var expiryMonth = 0
        var expiryDay = 0
    }
}
