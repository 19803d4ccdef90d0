package rs.posta.app.domain.transactions

import jc.g0_2
import jc.n_2
import jc.q_2
import jc.s_2
import jc.y_2

import kc.f_2

import qd.w_2

/**
 * Reads and writes one required int, so a missing or null transaction-share-status throws.
 */
class TransactionStatusJsonAdapter(
    moshi: g0_2,
) : n_2<TransactionStatus>() {
    private val options: q_2 = q_2.a("transaction-share-status")

    private val intAdapter: n_2<Int> = moshi.b(
        Int::class.javaPrimitiveType,
        w_2.D, "transactionStatus")

    /**
     * Capacity 39 equals the appended text's length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(TransactionStatus)")
    }

    override fun fromJson(reader: s_2): TransactionStatus? {
        var _reader = reader
        _reader.d()
        var transactionStatus: Int? = null
        while (_reader.G()) {
            when (_reader.l0(options)) {
                -1 -> {
                    _reader.n0()
                    _reader.o0()
                }

                0 -> transactionStatus = intAdapter.fromJson(_reader)
                    ?: throw f_2.m("transactionStatus",
                        "transaction-share-status", _reader)
            }
        }
        // The absence check comes after the loop, so other names may surround the status.
        _reader.n()
        return TransactionStatus(
            transactionStatus = transactionStatus ?: throw f_2.h("transactionStatus", "transaction-share-status", _reader)
        )
    }

    override fun toJson(writer: y_2, value_: TransactionStatus?) {
        // Null input throws instead of writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.I("transaction-share-status")
        intAdapter.toJson(writer, (value_.transactionStatus))
        writer.G()
    }
}
