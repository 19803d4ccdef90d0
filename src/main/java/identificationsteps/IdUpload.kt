package identificationsteps

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The upload of one side ("front" or "back") of the ID document: the side and its photo as JPEG. */
fun idUpload(side: String, photo: Bitmap): RequestBody {
    val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    return MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("side", side)
        .addFormDataPart("file", "$side.jpg", jpeg.toRequestBody("image/jpeg".toMediaType()))
        .build()
}
