/*
 * Converts TransactionFeeModel to and from JSON with the keys fee_amount and total_amount.
 * fee_amount goes through a nullable float adapter, so a null or absent value simply leaves
 * feeAmount null. total_amount uses a non-null adapter and must be present and non-null. toJson
 * writes both keys in that order.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TransactionFeeModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionFeeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fee_amount", "total_amount")

    /**
     * Float::class.javaObjectType asks for the boxed Float type, whose adapter can return and
     * accept null, unlike the primitive float adapter below.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "feeAmount")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "totalAmount")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(")
            append("TransactionFeeModel")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): TransactionFeeModel {
        var feeAmount: kotlin.Float? = null
        var totalAmount: kotlin.Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a later fee_amount null overwrites an earlier
                // number.
                0 -> feeAmount = nullableFloatAdapter.fromJson(reader)
                1 -> totalAmount = floatAdapter.fromJson(reader) ?:
                        throw unexpectedNull("totalAmount", "total_amount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionFeeModel(
            feeAmount = feeAmount,
            totalAmount = totalAmount ?: throw missingProperty("totalAmount", "total_amount",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionFeeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fee_amount")
        // A null fee is passed to the writer as JSON null, and whether the key is kept then
        // depends on the writer's serializeNulls setting.
        nullableFloatAdapter.toJson(writer, value_.feeAmount)

        writer.name("total_amount")
        floatAdapter.toJson(writer, value_.totalAmount)

        writer.endObject()
    }
}
