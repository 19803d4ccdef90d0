// Stand-in for the camera QR scanner view of me.dm7 barcodescanner (not served): a plain view
// that shows nothing and hands its result handler the text it is given, as a scan would.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

/**
 * The scanner's settings are kept and change nothing; {@link #scan} stands for the camera reading
 * a code in one of the formats it looks for.
 */
public class ZXingScannerView extends FrameLayout {

    /** Gets what the camera reads. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private List<BarcodeFormat> formats;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderCornerRadius(int radius) {
    }

    public void setBorderLineLength(int length) {
    }

    public void setBorderStrokeWidth(int width) {
    }

    public void setIsBorderCornerRounded(boolean rounded) {
    }

    /** A code read by the camera: its text goes to the result handler (null text: nothing readable). */
    public void scan(String text) {
        if (resultHandler != null) {
            BarcodeFormat format = formats == null || formats.isEmpty() ? BarcodeFormat.QR_CODE : formats.get(0);
            resultHandler.handleResult(new Result(text, null, null, format));
        }
    }
}
