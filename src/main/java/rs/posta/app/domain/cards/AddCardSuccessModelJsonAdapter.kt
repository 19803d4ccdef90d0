/*
 * Maps AddCardSuccessModel to and from a JSON object whose only read key is "card-account", the
 * hyphenated name that cardAccount carries. fromJson gathers the value in a nullable local, skips
 * any other name, and throws after endObject if the key never appeared. An explicit null value
 * throws straight away.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardSuccessModelJsonAdapter(
    moshi: Moshi
): JsonAdapter<AddCardSuccessModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("card-account")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cardAccount"
    )

    override fun fromJson(reader: JsonReader): AddCardSuccessModel {
        var cardAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardAccount", "card-account", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddCardSuccessModel(
            cardAccount ?: throw Util.missingProperty("cardAccount", "card-account", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddCardSuccessModel?) {
        // Null is rejected instead of being written as JSON null, so callers that need nullable
        // output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card-account")
        stringAdapter.toJson(writer, value.cardAccount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddCardSuccessModel)"
}
