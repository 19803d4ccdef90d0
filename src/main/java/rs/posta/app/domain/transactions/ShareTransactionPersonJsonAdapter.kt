/*
 * Reads and writes ShareTransactionPerson as a three-key JSON object of amount, identifier and
 * identifier_kind, all of them required. fromJson collects values in locals while scanning the
 * keys and then constructs the object, and toJson writes the keys back in the same order as
 * options.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class ShareTransactionPersonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareTransactionPerson>() {
    /**
     * Index order here drives the when branches below: 0 is amount, 1 is identifier and 2 is
     * identifier_kind.
     */
    private val options: Options = Options.of("amount", "identifier", "identifier_kind")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(), "amount")

    /**
     * Shared by identifier and identifier_kind; there is no nullable adapter, so neither may be
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "identifier")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ShareTransactionPerson)")
    }

    override fun fromJson(reader: JsonReader): ShareTransactionPerson? {
        var _reader = reader
        _reader.beginObject()
        var amount: Float? = null
        var identifier: String? = null
        var identifierKind: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped.
                    _reader.skipName()
                    _reader.skipValue()
                }

                // A null value fails here, and a later duplicate key replaces an earlier one.
                0 -> amount = floatAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("amount", "amount", _reader)

                1 -> identifier = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("identifier","identifier",
                        _reader)

                2 -> identifierKind = stringAdapter.fromJson(_reader)
                    ?: throw Util.unexpectedNull("identifierKind",
                        "identifier_kind", _reader)
            }
        }
        _reader.endObject()
        // Each field missing from the object throws; {"amount": 5} alone fails on identifier
        // first, because the arguments are evaluated top to bottom.
        return ShareTransactionPerson(
            amount = amount ?: throw Util.missingProperty("amount", "amount", _reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", _reader),
            identifierKind = identifierKind ?: throw Util.missingProperty("identifierKind", "identifier_kind", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareTransactionPerson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("identifier_kind")
        stringAdapter.toJson(writer, value_.identifierKind)
        writer.endObject()
    }
}
