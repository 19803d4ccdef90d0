/*
 * Robolectric tests that open the about and contact screens from the home screen through
 * ServiceJobs' open and check what the server's answers put on them. Each test first waits with
 * await until the screen's static progress dialog stops showing, because the answer arrives
 * asynchronously. The contact tests then fill the form, tap Send and read the alert that follows
 * the progress dialog. Sending with an empty comment must produce the not-sent message rather than
 * the sent one.
 */
package rs.fenlevik.pttandroidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** About (type 43) and contact (41 text, 42 send) from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AboutContactJobTest extends ServiceJobs {

    /**
     * Text of the view with this id, which must be a TextView or the cast fails.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the contact form, taps Send and returns the alert that answers. */
    private static AlertDialog send(ContactActivity contact, String email, String comment) {
        ((TextView) contact.findViewById(R.id.txtContactName)).setText("Ana Anić");
        ((TextView) contact.findViewById(R.id.txtContactEmail)).setText(email);
        ((TextView) contact.findViewById(R.id.txtContactQuestinsAndComments)).setText(comment);
        // The click shows ContactActivity.progressDialog, so the dialog is read after the click to
        // wait on the one for this send.
        contact.findViewById(R.id.btnSendComment).performClick();
        AlertDialog progress = ContactActivity.progressDialog;
        // Done only when there is an alert newer than the progress dialog and the progress dialog
        // has closed. Checking the latest alert alone could match the progress dialog itself.
        await("the answer to the comment", () -> ShadowAlertDialog.getLatestAlertDialog() != progress && !progress.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aboutShowsTheServiceTextAndItsThreeImagesInEnglish() {
        // Set before opening, so the screen loads its English text.
        prefs().edit().putString("language", "en").commit();
        AboutActivity about = open(R.id.btnAbout, AboutActivity.class);
        await("the about text", () -> !AboutActivity.progressDialog.isShowing());

        // The English sentence confirms that the stored language reached the request.
        assertEquals("The Post carries letters, parcels and money across the country and the world, at more than 1,500 counters.",
                shown(about, R.id.lblPostDescritpion));
        ViewFlipper flipper = about.findViewById(R.id.flpAbout);
        // Exactly three images, each a 48 by 32 pixel bitmap.
        assertEquals(3, flipper.getChildCount());
        for (int i = 0; i < 3; i++) {
            Bitmap picture = ((BitmapDrawable) ((ImageView) flipper.getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(48, picture.getWidth());
            assertEquals(32, picture.getHeight());
        }
    }

    @Test
    public void contactShowsTheServiceTextAndSendsAComment() {
        ContactActivity contact = open(R.id.btnContact, ContactActivity.class);
        await("the contact text", () -> !ContactActivity.progressDialog.isShowing());
        // The message argument prints the real text when the prefix check fails.
        assertTrue(shown(contact, R.id.lblContactInfo), shown(contact, R.id.lblContactInfo).startsWith("Korisnički servis: 0800 100 300"));

        // A filled comment takes the path that sends the message.
        AlertDialog answer = send(contact, "ana@mail.example", "Kada radi pošta u Takovskoj?");
        assertEquals("Poruka je poslata.", shadowOf(answer).getMessage().toString());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the OK click posted, so isFinishing reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("OK closes the screen", contact.isFinishing());
    }

    @Test
    public void contactWithoutACommentIsNotSent() {
        ContactActivity contact = open(R.id.btnContact, ContactActivity.class);
        await("the contact text", () -> !ContactActivity.progressDialog.isShowing());

        // An empty comment gets the not-sent answer.
        AlertDialog answer = send(contact, "ana@mail.example", "");
        assertEquals("Poruka nije poslata.", shadowOf(answer).getMessage().toString());
    }
}
