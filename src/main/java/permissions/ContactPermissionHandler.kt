package permissions

import android.content.Intent
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * The answer to a permission request of a screen; the index tells the screens apart. 0 and 2: the
 * contacts permission of a recipient form, which opens the contact picker (request code 144).
 */
class ContactPermissionHandler(private val fragment: Fragment, private val index: Int) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        when (index) {
            0, 2 -> fragment.startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 144
            )
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
