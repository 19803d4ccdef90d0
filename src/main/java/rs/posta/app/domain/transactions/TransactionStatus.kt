package rs.posta.app.domain.transactions

import jc.j_2
import jc.o_2

/**
 * Wraps the single integer sent as transaction-share-status.
 */
@o_2(generateAdapter = true)
data class TransactionStatus(
    @j_2(name = "transaction-share-status") val transactionStatus: Int
)
