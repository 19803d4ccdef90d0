/*
 * Data holder for a favorite entry whose property names are its JSON keys, read and written by
 * FavoriteModelJsonAdapter.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteModel(
    val editable: Int,
    val fwr_blocked: Int,
    val fwr_id: Int,
    val fwr_response_time: String,
    val fwr_time: String,
    val view_username: String,
    val view_username_username: String
)
