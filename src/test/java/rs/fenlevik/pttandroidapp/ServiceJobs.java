package rs.fenlevik.pttandroidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import wrapperservice.WrapperServiceServer;

/**
 * Base of the job tests (not a test itself): a stand-in server for each test with the app's endpoint
 * setting pointing at it, and the helpers to open a screen from the home tiles and wait for answers.
 */
public abstract class ServiceJobs {
    private WrapperServiceServer server;

    @Before
    public void startServer() {
        server = WrapperServiceServer.start(0);
        prefs().edit().putString("endpoint", server.endpoint()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0);
    }

    /** Opens a screen from the home screen's tile. */
    protected static <T extends Activity> T open(int tile, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds, for up to 10 s; service calls and debounces run in real time. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after 10 s waiting for " + what);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The latest alert's message, or "" when no alert was shown. */
    protected static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : String.valueOf(shadowOf(alert).getMessage());
    }
}
