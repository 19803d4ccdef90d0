package rs.posta.app.domain.transactions

import jc.g0_2
import jc.n_2
import jc.q_2
import jc.s_2
import jc.y_2

import kc.f_2

import qd.w_2

/**
 * All three fields are required, and identifier_kind in JSON maps to identifierKind.
 */
class ShareTransactionPersonJsonAdapter(
    moshi: g0_2,
) : n_2<ShareTransactionPerson>() {
    /**
     * fromJson branches 0 to 2 follow this order, so the list and the branches change together.
     */
    private val options: q_2 = q_2.a("amount", "identifier", "identifier_kind")

    private val floatAdapter: n_2<Float> = moshi.b(
        Float::class.javaPrimitiveType,
        w_2.D, "amount")

    private val stringAdapter: n_2<String> = moshi.b(
        String::class.java,
        w_2.D, "identifier")

    /**
     * Capacity 44 is the exact length of the appended text: 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ShareTransactionPerson)")
    }

    /**
     * A JSON null for any field throws at once, and a field that never appears throws after the
     * loop. With duplicate names, the last value wins.
     */
    override fun fromJson(reader: s_2): ShareTransactionPerson? {
        var _reader = reader
        _reader.d()
        var amount: Float? = null
        var identifier: String? = null
        var identifierKind: String? = null
        while (_reader.G()) {
            when (_reader.l0(options)) {
                -1 -> {
                    _reader.n0()
                    _reader.o0()
                }

                0 -> amount = floatAdapter.fromJson(_reader)
                    ?: throw f_2.m("amount", "amount", _reader)

                1 -> identifier = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("identifier","identifier",
                        _reader)

                2 -> identifierKind = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("identifierKind",
                        "identifier_kind", _reader)
            }
        }
        _reader.n()
        return ShareTransactionPerson(
            amount = amount ?: throw f_2.h("amount", "amount", _reader),
            identifier = identifier ?: throw f_2.h("identifier", "identifier", _reader),
            identifierKind = identifierKind ?: throw f_2.h("identifierKind", "identifier_kind", _reader)
        )
    }

    override fun toJson(writer: y_2, value_: ShareTransactionPerson?) {
        // Null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options.
        writer.d()
        writer.I("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.I("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.I("identifier_kind")
        stringAdapter.toJson(writer, value_.identifierKind)
        writer.G()
    }
}
