// Stand-in for the camera QR scanner view of me.dm7 barcodescanner (not served): a plain view
// that shows nothing and hands its result handler the text it is given, as a scan would, while its
// camera is started and its preview not stopped by an earlier result.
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
    private boolean cameraStarted;
    private boolean previewing;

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

    /** Opens the camera and starts its preview. */
    public void startCamera() {
        cameraStarted = true;
        previewing = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /** Starts the preview again after a result, which stopped it; the handler gets the next one. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewing = true;
    }

    /**
     * A code read by the camera: its text goes to the result handler (null text: nothing readable),
     * which stops the preview; nothing is read while the camera is stopped or the preview is.
     */
    public void scan(String text) {
        if (cameraStarted && previewing && resultHandler != null) {
            previewing = false;
            BarcodeFormat format = formats == null || formats.isEmpty() ? BarcodeFormat.QR_CODE : formats.get(0);
            resultHandler.handleResult(new Result(text, null, null, format));
        }
    }
}
