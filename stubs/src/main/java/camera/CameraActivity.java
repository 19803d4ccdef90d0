// Stand-in for the device's camera app (none here): answers the app's photo requests
// (MediaStore.ACTION_IMAGE_CAPTURE) with the image a run or test gives it.
package camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Returns {@link #image} as a camera app returns its small photo (the "data" extra), or cancels
 * when no image was given.
 */
public class CameraActivity extends Activity {
    /** The photo the next capture returns. */
    public static Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (image == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("data", image));
        }
        finish();
    }
}
