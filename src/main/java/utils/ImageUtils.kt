package utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/**
 * Photos of an ID document: the camera app started for a result, the photo it returned turned
 * upright and made small enough to upload.
 */
object ImageUtils {
    private const val MAX_SIDE = 1280

    /** Starts the camera; its photo comes back to the fragment's onActivityResult with the request code. */
    fun takePicture(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }

    /** The file of the full photo when the camera returned one. */
    fun getUri(activity: Activity, data: Intent?): Uri? = data?.data

    /** The photo turned as its EXIF orientation says. */
    fun rotate(bitmap: Bitmap, uri: Uri): Bitmap {
        val degrees = when (orientation(uri)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    /** The photo scaled down to at most MAX_SIDE pixels on its longer side. */
    fun prepare(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || maxOf(bitmap.width, bitmap.height) <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    private fun orientation(uri: Uri): Int =
        uri.path?.let { runCatching { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) }.getOrNull() } ?: 0
}
