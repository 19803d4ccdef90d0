/*
 * Starts the WrapperServiceServer on a free port, writes its endpoint into the app settings,
 * builds MainActivity from the package's launch intent under Robolectric and writes a PNG of the
 * laid-out window plus its visible texts into target/start. The photograph helper is static and
 * package-visible, and StartWallet reuses it with other file names. The window is measured, laid
 * out and drawn by hand, and the texts are collected depth-first from the decor view.
 */
package rs.fenlevik.pttandroidapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import wrapperservice.WrapperServiceServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Not a test: the README's start command. Starts the stand-in SOAP server, points the app's
 * endpoint setting at it, starts the app from its launcher activity under Robolectric and leaves
 * a picture of the screen and its visible texts in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and server.endpoint() then reports the chosen
        // one.
        WrapperServiceServer server = WrapperServiceServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0).edit()
                .putString("endpoint", server.endpoint()).commit();
        // The launch intent is passed so that the activity starts with the intent a launcher would
        // send; the activity class itself is fixed as MainActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        photograph(activity, "screen.png", "texts.txt");
        server.stop();
    }

    /** Leaves a picture of the activity's screen and its visible texts in target/start/. */
    static void photograph(Activity activity, String picture, String textFile) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // 822 by 1782 pixels is the configured 411dp by 891dp at xhdpi, where one dp is two
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1782, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The bitmap takes the laid-out size, which the exact measure specs make 822 by 1782.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, picture))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, textFile), "UTF-8")) {
            dumpTexts(root, texts);
        }
    }

    private static void dumpTexts(View view, PrintWriter out) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A TextView with text prints that text; any other view, including an empty TextView,
        // prints its content description in brackets when it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dumpTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
