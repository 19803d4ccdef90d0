package rs.posta.app.domain.transactions

import jc.g0_2
import jc.n_2
import jc.q_2
import jc.s_2
import jc.y_2

import kc.f_2

import qd.w_2

class ShareTransactionPersonDetailsJsonAdapter(
    moshi: g0_2,
) : n_2<ShareTransactionPersonDetails>() {
    /**
     * Positions here are the indexes matched in fromJson, amount at 0 through response_time at 7,
     * so reorder only together with those branches.
     */
    private val options: q_2 = q_2.a("amount", "receiver", "receiver_username", "receiver_msisdn",
            "request_time", "status", "currency", "response_time")

    private val floatAdapter: n_2<Float> = moshi.b(
        Float::class.javaPrimitiveType,
        w_2.D, "amount")

    private val stringAdapter: n_2<String> = moshi.b(
        String::class.java,
        w_2.D, "receiver")

    private val nullableStringAdapter: n_2<String?> = moshi.b(
        String::class.java,
        w_2.D, "receiverMsisdn")

    private val intAdapter: n_2<Int> = moshi.b(
        Int::class.javaPrimitiveType,
        w_2.D, "status")

    /**
     * Capacity 51 is the exact length of the appended text: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(ShareTransactionPersonDetails)")
    }

    /**
     * amount, receiver, receiver_username, status and currency throw when sent as null or never
     * sent, while receiver_msisdn, request_time and response_time may be null or missing and stay
     * null. A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: s_2): ShareTransactionPersonDetails? {
        var _reader = reader
        _reader.d()
        var amount: Float? = null
        var receiver: String? = null
        var receiverUsername: String? = null
        var receiverMsisdn: String? = null
        var requestTime: String? = null
        var status: Int? = null
        var currency: String? = null
        var responseTime: String? = null
        while (_reader.G()) {
            when (_reader.l0(options)) {
                -1 -> {
                    // This branch assigns no field, so an unlisted name leaves the result
                    // unchanged.
                    _reader.n0()
                    _reader.o0()
                }

                0 -> amount = floatAdapter.fromJson(_reader) ?: throw f_2.m("amount", "amount", _reader)

                1 -> receiver = stringAdapter.fromJson(_reader) ?: throw f_2.m("receiver_", "receiver", _reader)

                2 -> receiverUsername = stringAdapter.fromJson(_reader) ?: throw f_2.m("receiverUsername", "receiver_username", _reader)

                3 -> receiverMsisdn = nullableStringAdapter.fromJson(_reader)

                4 -> requestTime = nullableStringAdapter.fromJson(_reader)

                5 -> status = intAdapter.fromJson(_reader) ?: throw f_2.m("status", "status", _reader)

                6 -> currency = stringAdapter.fromJson(_reader) ?: throw f_2.m("currency", "currency", _reader)

                7 -> responseTime = nullableStringAdapter.fromJson(_reader)
            }
        }
        // Absence checks run only after the loop, because a required name may appear anywhere in
        // the object.
        _reader.n()
        return ShareTransactionPersonDetails(
            amount = amount ?: throw f_2.h("amount", "amount", _reader),
            receiver = receiver ?: throw f_2.h("receiver_", "receiver", _reader),
            receiverUsername = receiverUsername ?: throw f_2.h("receiverUsername", "receiver_username", _reader),
            receiverMsisdn = receiverMsisdn,
            requestTime = requestTime,
            status = status ?: throw f_2.h("status", "status", _reader),
            currency = currency ?: throw f_2.h("currency", "currency", _reader),
            responseTime = responseTime,
        )
    }

    override fun toJson(writer: y_2, value_: ShareTransactionPersonDetails?) {
        // A null object is rejected here, and only the three nullable fields may hold null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written on every call, in the same order as options.
        writer.d()
        writer.I("amount")
        floatAdapter.toJson(writer, value_.amount)
        writer.I("receiver")
        stringAdapter.toJson(writer, value_.receiver)
        writer.I("receiver_username")
        stringAdapter.toJson(writer, value_.receiverUsername)
        writer.I("receiver_msisdn")
        nullableStringAdapter.toJson(writer, value_.receiverMsisdn)
        writer.I("request_time")
        nullableStringAdapter.toJson(writer, value_.requestTime)
        writer.I("status")
        intAdapter.toJson(writer, (value_.status))
        writer.I("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.I("response_time")
        nullableStringAdapter.toJson(writer, value_.responseTime)
        writer.G()
    }
}
