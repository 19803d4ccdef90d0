/*
 * Pairs an alias with a username; toString returns only the username, so text built from it shows
 * that.
 */
package rs.posta.app.domain.family

data class FavoriteSpinnerItem(
    val alias: String ,
    val username: String
) {
    override fun toString(): String {
        return username
    }
}
