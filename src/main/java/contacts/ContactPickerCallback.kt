package contacts

import android.content.ContentResolver
import b7.ContactUtils

/**
 * A screen that fills a recipient from the device's contacts: asks for the permission (then the
 * picker) and reads the picked contact's phone and e-mail. Screens name the lookups in two ways.
 */
interface ContactPickerCallback {
    fun requestContactsPermission()

    fun getContactPhone(contactLookupKey: String, contentResolver: ContentResolver): String? =
        lookupPhone(contactLookupKey, contentResolver)

    fun getContactEmail(contactLookupKey: String, contentResolver: ContentResolver): String? =
        lookupEmail(contactLookupKey, contentResolver)

    fun lookupPhone(contactId: String, contentResolver: ContentResolver): String = ContactUtils.lookupPhone(contactId, contentResolver)

    fun lookupEmail(contactId: String, contentResolver: ContentResolver): String = ContactUtils.lookupEmail(contactId, contentResolver)
}
