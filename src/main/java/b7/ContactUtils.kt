package b7

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import contacts.ContactPickerCallback
import rs.posta.app.domain.ContactItem

/**
 * The contact a user picked from the device's contacts, with its phone and e-mail.
 */
object ContactUtils {

    /** The picked contact (the result of a contact pick), its phone and e-mail as the screen reads them. */
    fun getContact(callback: ContactPickerCallback, resolver: ContentResolver, data: Intent): ContactItem? {
        val uri = data.data ?: return null
        resolver.query(uri, arrayOf(Contacts._ID, Contacts.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            val id = cursor.getString(0)
            return ContactItem(
                callback.getContactPhone(id, resolver).orEmpty(),
                cursor.getString(1).orEmpty(),
                callback.getContactEmail(id, resolver).orEmpty()
            )
        }
        return null
    }

    fun getContactItem(callback: ContactPickerCallback, resolver: ContentResolver, data: Intent) =
        getContact(callback, resolver, data)

    fun getContactFromIntent(callback: ContactPickerCallback, resolver: ContentResolver, data: Intent) =
        getContact(callback, resolver, data)

    fun getPhone(contactId: String, resolver: ContentResolver): String? =
        first(resolver, Phone.CONTENT_URI, Phone.NUMBER, Phone.CONTACT_ID, contactId)

    fun getEmail(contactId: String, resolver: ContentResolver): String? =
        first(resolver, Email.CONTENT_URI, Email.ADDRESS, Email.CONTACT_ID, contactId)

    private fun first(resolver: ContentResolver, uri: Uri, column: String, idColumn: String, id: String): String? =
        resolver.query(uri, arrayOf(column), "$idColumn = ?", arrayOf(id), null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
