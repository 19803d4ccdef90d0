package qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtils {

    /** The text as a black-on-white QR code of at least the given size (0 = the code's own size). */
    @Throws(WriterException::class)
    fun generateQrCode(text: String?, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text.orEmpty(), BarcodeFormat.QR_CODE, width, height)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
