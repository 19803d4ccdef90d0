/*
 * Lists the two family kinds; declaration order fixes their ordinals.
 */
package rs.posta.app.domain.family

enum class FamilyType {
    SUB_CARD_TYPE,
    SUB_WALLET_TYPE
}
