/*
 * Labels fund requests as sent or received, each with an integer code.
 */
package rs.posta.app.domain

enum class RequestsForFundsType(val type: Int) {
    REQUESTS_SENT(0),
    REQUESTS_RECEIVED(1);
}
