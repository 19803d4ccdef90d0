/*
 * A read-only Moshi model whose three required strings map to the JSON keys details, message and
 * problem.
 */
package rs.posta.app.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BusinessProblemResponse(
    @Json(name = "details")
    val details: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "problem")
    val problem: String,
)
