/*
 * Holds one ShareTransactionPerson as a read-only property; has no behaviour.
 */
package rs.posta.app.core.events

import rs.posta.app.domain.transactions.ShareTransactionPerson

class DeletePersonFromListEvent(val shareTransactionPerson: ShareTransactionPerson)
