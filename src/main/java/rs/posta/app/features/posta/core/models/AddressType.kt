/*
 * Three address roles, each tied to a fixed integer value.
 */
package rs.posta.app.features.posta.core.models

enum class AddressType(val value: Int) {
    PREUZIMANJE(0),
    POSILJALAC(1),
    PRIMALAC(2)
}
