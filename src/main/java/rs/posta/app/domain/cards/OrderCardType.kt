/*
 * Two constants, STICKER and NON_STICKER, naming card variants.
 */
package rs.posta.app.domain.cards

enum class OrderCardType {
    STICKER,
    NON_STICKER
}
