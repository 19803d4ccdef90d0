package contacts

import android.content.ContentResolver

/**
 * A screen that takes a recipient from the device's contacts: it asks for the permission (the
 * switch layout's contacts button), then reads the picked contact's phone and e-mail.
 */
interface ContactPickerCallback {

    fun requestContactsPermission()

    fun getContactPhone(contactId: String, contentResolver: ContentResolver): String?

    fun getContactEmail(contactId: String, contentResolver: ContentResolver): String?
}
