package rs.posta.app.domain.transactions

import jc.j_2
import jc.o_2

/**
 * JSON names use hyphens, and transactionTime is kept as the raw string without parsing.
 */
@o_2(generateAdapter = true)
data class Transaction(
    @j_2(name = "amount") val amount: Float,
    @j_2(name = "currency") val currency: String,
    @j_2(name = "description") val description: String,
    @j_2(name = "transaction-id") val transactionId: String,
    @j_2(name = "transaction-kind")  val transactionKind: String,
    @j_2(name = "transaction-time") val transactionTime: String
)
