package rs.posta.app.domain.transactions

/**
 * Body of POST share-bill. No caller in the tree fills it yet, so it has no fields yet.
 */
class ShareBillRequest
