/*
 * Reads and writes a RedeemVoucherRequestModel by handling only the outer "voucher" key and
 * handing the nested object to the adapter Moshi returns for RedeemVoucheModel. Unknown outer keys
 * are skipped, and the voucher must be present and non-null.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemVoucherRequestModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemVoucherRequestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("voucher")

    /**
     * Whatever adapter Moshi returns for RedeemVoucheModel decides how the inner object is parsed
     * and written.
     */
    private val redeemVoucheModelAdapter: JsonAdapter<RedeemVoucheModel> =
            moshi.adapter(RedeemVoucheModel::class.java, emptySet(), "voucher")

    /**
     * Capacity 47 is 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RedeemVoucherRequestModel")
        append(')') }

    override fun fromJson(reader: JsonReader): RedeemVoucherRequestModel {
        var voucher: RedeemVoucheModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The nested adapter consumes the whole inner object, so an error it raises, such
                // as a missing pin, surfaces from this call.
                0 -> voucher = this.redeemVoucheModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("voucher", "voucher", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Null here means no "voucher" key appeared before the object closed.
        return RedeemVoucherRequestModel(voucher = voucher ?: throw
                Util.missingProperty("voucher", "voucher", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RedeemVoucherRequestModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voucher")
        this.redeemVoucheModelAdapter.toJson(writer, value_.voucher)
        writer.endObject()
    }
}
