/*
 * Robolectric tests of the home screen as the launcher opens it, and of its language buttons.
 * launcherIntent resolves the app's launcher activity, so the tests also check that MainActivity
 * is that entry point. Switching language finishes the activity and starts another one. Each test
 * builds the next instance from the captured intent and reads the stored language from the static
 * MainActivity.settings.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * No shared setup: each test builds its own activities, while MainActivity.settings is static and
 * read across instances.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns an explicit intent for the activity that answers the app's launcher intent.
     * resolveActivity gives null when nothing matches, and the test then fails on info.
     */
    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Turns the resolved package and class into an explicit component.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @Test
    public void launcherOpensHomeScreenWithVersion() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();

        // A fresh resolution confirms that the launcher component is MainActivity.
        assertEquals(MainActivity.class.getName(), launcherIntent().getComponent().getClassName());
        // Serbian is the default: the label reads Verzija and the stored language is sr.
        assertEquals("Verzija 1.0", ((TextView) home.findViewById(R.id.lblAppVersion)).getText().toString());
        assertEquals("sr", MainActivity.settings.getString("language", ""));
    }

    @Test
    public void languageButtonsSwitchBetweenSerbianAndEnglish() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        assertEquals("Podešavanja", ((Button) home.findViewById(R.id.btnSettings)).getText().toString());
        // Compares the resource the background was created from, read through its shadow, rather
        // than the drawables themselves.
        assertEquals(R.drawable.button_language_srb_checked, backgroundOf(home, R.id.btnLanguageSrb));

        // Clicking English finishes this instance and starts a new one.
        home.findViewById(R.id.btnLanguageEng).performClick();
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        MainActivity english = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("en", MainActivity.settings.getString("language", ""));
        assertEquals("Settings", ((Button) english.findViewById(R.id.btnSettings)).getText().toString());
        assertEquals("Version 1.0", ((TextView) english.findViewById(R.id.lblAppVersion)).getText().toString());
        // The English button shows its checked drawable, and the Serbian button goes back to its
        // plain one.
        assertEquals(R.drawable.button_language_eng_checked, backgroundOf(english, R.id.btnLanguageEng));
        assertEquals(R.drawable.button_language_srb, backgroundOf(english, R.id.btnLanguageSrb));

        // Switching back restores the Serbian labels in a third instance.
        english.findViewById(R.id.btnLanguageSrb).performClick();
        MainActivity serbian = Robolectric.buildActivity(MainActivity.class, shadowOf(english).getNextStartedActivity()).setup().get();
        assertEquals("Podešavanja", ((Button) serbian.findViewById(R.id.btnSettings)).getText().toString());
    }

    /**
     * Resource id of the drawable behind the view's background, as recorded by Robolectric's
     * shadow.
     */
    private static int backgroundOf(MainActivity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
