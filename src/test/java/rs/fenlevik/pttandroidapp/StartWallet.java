package rs.fenlevik.pttandroidapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import api.AppServiceClient;
import rs.posta.app.features.main.container.ui.MainActivity;
import rs.posta.app.features.welcome.ui.WelcomeActivity;
import storage.PreferencesManager;
import walletservice.WalletServer;
import wrapperservice.WrapperServiceServer;

/**
 * Not a test: the README's start command for the Kotlin program. Starts both stand-in servers,
 * points the app's settings at them, starts WelcomeActivity under Robolectric and leaves a picture
 * of the screen that its status check goes on to (or of the welcome screen and the error it
 * shows) and the screen's visible texts in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartWallet {

    @Test
    public void start() throws Exception {
        WrapperServiceServer soap = WrapperServiceServer.start(0);
        WalletServer wallet = WalletServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("PTTMobAppSettings", 0).edit()
                .putString("endpoint", soap.endpoint()).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFS_NAME, 0).edit()
                .putString(AppServiceClient.BASE_URL, wallet.url()).commit();

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(welcome).peekNextStartedActivity() == null && ShadowToast.getTextOfLatestToast() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (next == null) {
            System.out.println("The welcome check did not go on: " + ShadowToast.getTextOfLatestToast());
            StartApp.photograph(welcome, "wallet.png", "wallet.txt");
        } else {
            StartApp.photograph(Robolectric.buildActivity(MainActivity.class, next).setup().get(), "wallet.png", "wallet.txt");
        }
        wallet.stop();
        soap.stop();
    }
}
