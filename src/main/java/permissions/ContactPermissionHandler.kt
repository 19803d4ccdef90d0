package permissions

import android.content.Intent
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import b7.ToastUtils
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import rs.fenlevik.pttandroidapp.R
import storage.PreferencesManager

/**
 * The answer to a permission a screen asked for; the index tells the screens apart. 1 is the QR
 * scanner's camera; the others read the contacts, and once granted the screen's contact pick
 * starts (its result comes back with request code 144).
 */
class ContactPermissionHandler(private val fragment: Fragment, private val index: Int) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        when (index) {
            // The scanner view is in place already and scans once the camera may be used
            1 -> Unit
            else -> fragment.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 144)
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        if (index == 1) {
            val context = fragment.context ?: return
            ToastUtils.showToast(context, PreferencesManager(context).translatedText?.camera_access_denied
                ?: context.getString(R.string.camera_access_denied))
        }
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
