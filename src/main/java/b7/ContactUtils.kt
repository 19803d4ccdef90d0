/*
 * Reads the contact a picker returned: its name from the contact row, and its phone and e-mail
 * through the callback. Phone and e-mail are looked up by the contact's lookup key in the data
 * tables. getContactItem and getContactFromIntent are the same call under other names. lookupPhone
 * and lookupEmail are getPhone and getEmail with null turned into an empty string. format writes
 * dates as yyyy-MM-dd.
 */
package b7

import android.content.ContentResolver
import android.content.Intent
import android.provider.ContactsContract
import contacts.ContactPickerCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rs.posta.app.domain.ContactItem

/**
 * The device's contacts: the contact picked with the picker (request code 144), its phone and e-mail.
 */
object ContactUtils {

    /** The picked contact (the picker's result), its phone and e-mail read through the callback. */
    fun getContact(callback: ContactPickerCallback, contentResolver: ContentResolver, data: Intent): ContactItem? {
        // A result without a URI yields null.
        val uri = data.data ?: return null
        // The column order matters: index 0 is the lookup key and index 1 the display name, as
        // they are read below.
        contentResolver.query(
            uri, arrayOf(ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME), null, null, null
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            // The lookup key, not the row id, ties the contact to its phone and e-mail rows in the
            // data tables.
            val key = cursor.getString(0)
            return ContactItem(
                callback.getContactPhone(key, contentResolver).orEmpty(),
                cursor.getString(1).orEmpty(),
                callback.getContactEmail(key, contentResolver).orEmpty()
            )
        }
        // Reached only when the query returns no cursor.
        return null
    }

    fun getContactItem(callback: ContactPickerCallback, resolver: ContentResolver, data: Intent) =
        getContact(callback, resolver, data)

    fun getContactFromIntent(callback: ContactPickerCallback, resolver: ContentResolver, data: Intent) =
        getContact(callback, resolver, data)

    fun getPhone(contactLookupKey: String, contentResolver: ContentResolver): String? =
        first(contentResolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER, contactLookupKey)

    fun getEmail(contactLookupKey: String, contentResolver: ContentResolver): String? =
        first(contentResolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS, contactLookupKey)

    /**
     * contactId goes to getPhone as a lookup key, so it has to be one.
     */
    fun lookupPhone(contactId: String, contentResolver: ContentResolver): String = getPhone(contactId, contentResolver).orEmpty()

    fun lookupEmail(contactId: String, contentResolver: ContentResolver): String = getEmail(contactId, contentResolver).orEmpty()

    /** A date as the backend's filters take it. */
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /**
     * Returns the first matching row's value, so a contact with several numbers gives the one the
     * provider lists first. No match or no cursor gives null.
     */
    private fun first(contentResolver: ContentResolver, uri: android.net.Uri, column: String, lookupKey: String): String? =
        contentResolver.query(uri, arrayOf(column), ContactsContract.Data.LOOKUP_KEY + " = ?", arrayOf(lookupKey), null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
}
