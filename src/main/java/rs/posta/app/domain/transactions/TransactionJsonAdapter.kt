package rs.posta.app.domain.transactions

import jc.g0_2
import jc.n_2
import jc.q_2
import jc.s_2
import jc.y_2

import kc.f_2

import qd.w_2

/**
 * Every Transaction field is required, so there is no nullable adapter here.
 */
class TransactionJsonAdapter(
    moshi: g0_2,
) : n_2<Transaction>() {
    private val options: q_2 = q_2.a("amount", "currency", "description", "transaction-id", "transaction-kind",
            "transaction-time")

    private val floatAdapter: n_2<Float> = moshi.b(
        Float::class.javaPrimitiveType,
        w_2.D, "amount")

    /**
     * One String adapter serves all five string fields.
     */
    private val stringAdapter: n_2<String> = moshi.b(
        String::class.java,
        w_2.D, "currency")

    /**
     * Capacity 33 equals the appended text's length: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(Transaction)")
    }

    /**
     * An explicit null throws inside the loop, and a missing name throws after it. Both report the
     * property name and the JSON name.
     */
    override fun fromJson(reader: s_2): Transaction? {
        var _reader = reader
        _reader.d()
        var amount: Float? = null
        var currency: String? = null
        var description: String? = null
        var transactionId: String? = null
        var transactionKind: String? = null
        var transactionTime: String? = null
        while (_reader.G()) {
            when (_reader.l0(options)) {
                -1 -> {
                    // This branch assigns no field, so an unlisted name changes nothing.
                    _reader.n0()
                    _reader.o0()
                }

                0 -> amount = floatAdapter.fromJson(_reader)
                    ?: throw f_2.m("amount","amount",
                        _reader)

                1 -> currency = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("currency", "currency", _reader)

                2 -> description = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("description", "description",
                        _reader)

                3 -> transactionId = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("transactionId",
                        "transaction-id", _reader)

                4 -> transactionKind = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("transactionKind",
                        "transaction-kind", _reader)

                5 -> transactionTime = stringAdapter.fromJson(_reader)
                    ?: throw f_2.m("transactionTime",
                        "transaction-time", _reader)
            }
        }
        _reader.n()
        return Transaction(
            amount = amount ?: throw f_2.h("amount", "amount", _reader),
            currency = currency ?: throw f_2.h("currency", "currency", _reader),
            description = description ?: throw f_2.h("description", "description", _reader),
            transactionId = transactionId ?: throw f_2.h("transactionId", "transaction-id", _reader),
            transactionKind = transactionKind ?: throw f_2.h("transactionKind", "transaction-kind", _reader),
            transactionTime = transactionTime ?: throw f_2.h("transactionTime", "transaction-time", _reader),
        )
    }

    override fun toJson(writer: y_2, value_: Transaction?) {
        // Null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output names and order mirror options.
        writer.d()
        writer.I("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.I("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.I("description")
        stringAdapter.toJson(writer, value_.description)
        writer.I("transaction-id")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.I("transaction-kind")
        stringAdapter.toJson(writer, value_.transactionKind)
        writer.I("transaction-time")
        stringAdapter.toJson(writer, value_.transactionTime)
        writer.G()
    }
}
