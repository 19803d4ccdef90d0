package identificationlisteners

import android.view.View
import rs.posta.app.features.main.identification.FirstStepFragment
import utils.ImageUtils

/** The first step's buttons: 0 takes the photo of the document's front, 1 uploads it. */
class IdentificationClickListener(private val fragment: FirstStepFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> ImageUtils.takePicture(fragment, fragment.requestCode)
            else -> fragment.scannedBitmap?.let { fragment.presenter.upload(it) }
        }
    }
}
