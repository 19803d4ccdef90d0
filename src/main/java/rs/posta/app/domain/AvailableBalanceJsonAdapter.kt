/*
 * Converts AvailableBalance to and from a JSON object with the keys "amount" and "code", handing
 * each value to an adapter obtained from the Moshi instance passed in. Both keys are required on
 * read. fromJson gathers them in local nullables while walking the object and builds the result
 * only after the object is closed, so a missing or null value ends in an exception rather than a
 * default. Unknown keys are skipped.
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableBalance>()  {
    /**
     * The order here is what selectName returns, so 0 means amount and 1 means code in fromJson.
     */
    private val options  = JsonReader.Options.of("amount", "code")
    private val floatAdapter : JsonAdapter<Float> = moshi.adapter(Float::class.java   , emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")


    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableBalance)"
    }

    override fun toJson(writer: JsonWriter, value: AvailableBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Properties
        writer.name("amount")
        this.floatAdapter.toJson(writer, value.amount )

        writer.name("code")
        this.stringAdapter.toJson(writer, value.code )

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AvailableBalance  {

        reader.beginObject()
        var floatVal: Float? = null
        var stringVal: String? = null



        // A key seen twice keeps its last value.
        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    floatVal = floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    stringVal = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("code", "code", reader)
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AvailableBalance(
            amount = floatVal ?: throw Util.missingProperty("amount", "amount", reader),
            code   = stringVal ?: throw Util.missingProperty("code", "code", reader)
        )
    }
}
