/*
 * Converts a JSON bill object to a PostpaidBillItem and back, using a Moshi JsonReader and
 * JsonWriter. fromJson stores each of seven keys in a local nullable variable as it meets them, in
 * any order, then builds the item after the object closes, so a repeated key keeps its last value.
 * Every key except billEntity must be present and non-null. The sub-adapters are fetched once from
 * Moshi at construction and reused by both directions.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostpaidBillItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostpaidBillItem>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must keep this order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billAccount",
        "billAmount", "billDate", "billDueDate", "billCompany", "billEntity",
        "billPaymentRefNum")

    /**
     * One String adapter is shared by all five required string keys.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "billAccount")

    private val floatAdapter: JsonAdapter<Float> =
            moshi.adapter(Float::class.java, emptySet(), "billAmount")

    /**
     * Same String type as stringAdapter, but typed nullable so a JSON null for billEntity is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "billEntity")

    /**
     * Capacity 38 is the exact label length: 21 for the prefix, 16 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostpaidBillItem")
        append(')') }

    override fun fromJson(reader: JsonReader): PostpaidBillItem {
        var billAccount: String? = null
        var billAmount: Float? = null
        var billDate: String? = null
        var billDueDate: String? = null
        var billCompany: String? = null
        var billEntity: String? = null
        var billPaymentRefNum: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A key that is present but null fails here with an error naming the key, not
                    // later as a missing property.
                    billAccount = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billAccount", "billAccount", reader
                            )
                }

                1 -> {
                    billAmount = this.floatAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billAmount", "billAmount", reader
                            )
                }

                2 -> {
                    billDate = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billDate", "billDate", reader
                            )
                }

                3 -> {
                    billDueDate = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billDueDate", "billDueDate", reader
                            )
                }

                4 -> {
                    billCompany = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billCompany", "billCompany", reader
                            )
                }

                // Only billEntity has no null check, so an explicit null and an absent key both
                // leave it null.
                5 -> billEntity = this.nullableStringAdapter.fromJson(reader)
                6 -> {
                    billPaymentRefNum = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("billPaymentRefNum", "billPaymentRefNum",
                                reader
                            )
                }

                -1 -> {
                    // selectName gave -1 for a name not in options: the name and its whole value,
                    // nested or not, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so a body holding only billAccount fails on
        // billAmount, the first required key still null.
        return PostpaidBillItem(billAccount = billAccount ?: throw
                Util.missingProperty("billAccount", "billAccount", reader), billAmount
            = billAmount ?: throw Util.missingProperty("billAmount", "billAmount",
                reader
            ), billDate = billDate ?: throw Util.missingProperty("billDate", "billDate",
                reader
            ), billDueDate = billDueDate ?: throw Util.missingProperty("billDueDate",
                "billDueDate", reader
            ), billCompany = billCompany ?: throw Util.missingProperty("billCompany",
                "billCompany", reader
            ), billEntity = billEntity, billPaymentRefNum = billPaymentRefNum ?:
                throw Util.missingProperty("billPaymentRefNum", "billPaymentRefNum", reader
                ))
    }

    override fun toJson(writer: JsonWriter, value_: PostpaidBillItem?) {
        if (value_ == null) {
            // Null is refused; callers that may hold null need the nullSafe wrapper the message
            // names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billAccount")
        this.stringAdapter.toJson(writer, value_.billAccount)
        writer.name("billAmount")
        this.floatAdapter.toJson(writer, value_.billAmount)
        writer.name("billDate")
        this.stringAdapter.toJson(writer, value_.billDate)
        writer.name("billDueDate")
        this.stringAdapter.toJson(writer, value_.billDueDate)
        writer.name("billCompany")
        this.stringAdapter.toJson(writer, value_.billCompany)
        writer.name("billEntity")
        // Whether a null billEntity is written as an explicit null or dropped depends on the
        // writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.billEntity)
        writer.name("billPaymentRefNum")
        this.stringAdapter.toJson(writer, value_.billPaymentRefNum)
        writer.endObject()
    }
}
