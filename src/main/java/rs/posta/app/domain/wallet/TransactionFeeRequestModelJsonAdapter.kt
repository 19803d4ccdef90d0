/*
 * Reads and writes TransactionFeeRequestModel as a JSON object holding one integer key, id.
 * fromJson accepts the key in any position, ignores other keys and fails if id is null or absent.
 * toJson writes exactly one key, for example {"id": 7}.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class TransactionFeeRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionFeeRequestModel>() {

    private val options = Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Capacity 48 matches the 48-character result
     * GeneratedJsonAdapter(TransactionFeeRequestModel).
     */
    override fun toString(): String = StringBuilder(48).apply {
        append("GeneratedJsonAdapter(").append("TransactionFeeRequestModel").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): TransactionFeeRequestModel {
        reader.beginObject()

        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws here rather than leaving id unset, so a null key
                    // and a missing key report different errors.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key such as "extra" is consumed together with its value, so
                    // {"extra": 1, "id": 3} still yields id 3.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only after endObject, so a missing id is detected once the whole object has been
        // read.
        return TransactionFeeRequestModel(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionFeeRequestModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
