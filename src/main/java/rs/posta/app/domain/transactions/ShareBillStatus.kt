package rs.posta.app.domain.transactions

/**
 * Reply of GET share-bill-status: each person's share and its status.
 */
class ShareBillStatus(val disposition: List<ShareTransactionPersonDetails>)
