/*
 * Answers a Dexter multi-permission check. When everything is granted, it asks the presenter to
 * start the video call. Otherwise it shows one denial toast, preferring the translated text over
 * the string resource.
 */
package kj

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.identification.FourthStepFragment

/**
 * The camera and microphone permissions of the video call (index 1): granted, the call starts;
 * refused, the screen says which one is missing.
 */
class FourthStepPermissionListener(private val fragment: FourthStepFragment, private val index: Int) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            fragment.presenter.startVideoCall()
        } else {
            val translate = fragment.presenter.translate
            // The camera message wins when the camera was denied, even if the microphone was too;
            // any other denial gets the microphone message.
            val camera = report.deniedPermissionResponses.any { it.permissionName == android.Manifest.permission.CAMERA }
            fragment.showToast(if (camera) translate?.camera_access_denied ?: fragment.getString(R.string.camera_access_denied)
                else translate?.microphone_access_denied ?: fragment.getString(R.string.microphone_access_denied))
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        // Continues without showing a rationale, so the system dialog appears again.
        token.continuePermissionRequest()
    }
}
