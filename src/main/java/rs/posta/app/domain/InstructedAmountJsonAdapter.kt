/*
 * Converts InstructedAmount to and from a JSON object with "amount" and "code". Unlike the balance
 * adapter, neither field is required. fromJson skips unknown keys and passes on whatever it found,
 * so an empty object {} gives InstructedAmount(null, null).
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstructedAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstructedAmount>() {
    private val options  = JsonReader.Options.of("amount","code")
    /**
     * javaObjectType selects the boxed java.lang.Float, whose Moshi adapter accepts JSON null and
     * returns null instead of failing.
     */
    private val nullableFloatAdapter : JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,emptySet(),"amount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(),"code")

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstructedAmount)"
    }

    override fun toJson(writer: JsonWriter, value: InstructedAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Properties
        writer.name("amount")
        // Null fields follow the writer's null setting, so by default amount=null with code="A"
        // writes only the code key.
        this.nullableFloatAdapter.toJson(writer, value.amount)

        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value.code)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InstructedAmount? {

        reader.beginObject()
        var floatVal: Float?  = null
        var stringVal : String? = null

        while (reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    // A repeated key overwrites the earlier value.
                    floatVal = nullableFloatAdapter.fromJson(reader)
                }
                1 -> {
                    stringVal = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return InstructedAmount(
            amount = floatVal,
            code   = stringVal
        )
    }
}
