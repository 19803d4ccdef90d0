/*
 * Maps TransferByRequest to and from a JSON object with a boolean accept and an integer id.
 * Parsing accepts any key order and extra keys. Both fields must be present and non-null, or it
 * throws before a value is returned. Serializing writes accept first, then id.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

/**
 * Moshi codegen adapter for [TransferByRequest].
 */
class TransferByRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TransferByRequest>() {

    /**
     * Index 0 is accept and index 1 is id in the when branches below.
     */
    private val options = Options.of("accept", "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "accept")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * 39 is the exact length of GeneratedJsonAdapter(TransferByRequest).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TransferByRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TransferByRequest {
        reader.beginObject()

        var accept: Boolean? = null
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accept = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accept", "accept", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // For an unknown key, both its name and its value are consumed. For example,
                    // {"accept":true,"note":"x","id":5} yields accept=true and id=5.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so when both keys are missing the error names accept.
        return TransferByRequest(
            accept = accept ?: throw Util.missingProperty("accept", "accept", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransferByRequest?) {
        // Null input throws here; callers that need nulls must wrap this adapter with nullSafe().
        val request = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accept");  booleanAdapter.toJson(writer, request.accept)
        writer.name("id");      intAdapter.toJson(writer, request.id)
        writer.endObject()
    }
}
