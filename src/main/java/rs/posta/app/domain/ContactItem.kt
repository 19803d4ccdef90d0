/*
 * Plain mutable holder of a contact's phone, name and email, with no JSON or parcel mapping.
 */
package rs.posta.app.domain

class ContactItem(
    var phone   : String,
    var name    : String,
    var email   : String
)
