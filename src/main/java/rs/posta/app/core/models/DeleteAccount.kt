/*
 * A model whose nullable email property is written under the JSON key username.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccount(
    @Json(name = "username")
    val email: String?,
)
