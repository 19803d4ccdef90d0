/*
 * A Robolectric test that takes one user through all five steps of the video identification,
 * checking the server's identification status after each step. start opens a sub-wallet screen and
 * taps its identify button; it returns whichever step screen the current status leads to, so each
 * restart resumes where the status stands. takePhoto answers the screen's camera request by
 * running CameraActivity and feeding its result back to main. choose picks a slot row, and tints
 * reads the step bar's segment colours by drawing it onto a recording Canvas.
 */
package rs.posta.app

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import camera.CameraActivity
import com.karumi.dexter.DexterActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.family.UpdateSubwalletFragment
import rs.posta.app.features.main.identification.FifthStepFragment
import rs.posta.app.features.main.identification.FirstStepFragment
import rs.posta.app.features.main.identification.FourthStepFragment
import rs.posta.app.features.main.identification.SecondStepFragment
import rs.posta.app.features.main.identification.ThirdStepFragment
import rs.posta.app.features.main.wallet.ui.WalletFragment

/**
 * The video identification from its first step to its fifth, each start (from a sub-wallet's
 * screen) at the step the stand-in's status has reached; a slot that another user took meanwhile
 * is refused, the header's back leaves the countdown, a new time cancels the appointment.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationJobTest : WalletTabJobs() {

    /** The camera (the stand-in) answers the screen's photo request with an image. */
    private fun takePhoto() {
        // Set before CameraActivity is built, so the activity has the 40 by 30 bitmap when it
        // produces its result.
        CameraActivity.image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // Takes the request that main started for a result; this throws if the screen started
        // nothing.
        val request = shadowOf(main).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(request.intent)).setup().get()
        // Hands the camera's result code and intent back to main as if the camera activity had
        // returned.
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** The identification's start, on a sub-wallet's screen; the screen of the step it opens. */
    private inline fun <reified F> start(): F {
        // Each call opens a fresh sub-wallet screen with fwStatus 1 in its arguments.
        open<UpdateSubwalletFragment>(R.id.updateSubwalletFragment, bundleOf("fwStatus" to 1)).binding.identifyMeButton.performClick()
        // The reified type parameter allows the is check against the step screen the caller
        // expects.
        await("the step") { screen(main) is F }
        return screen(main) as F
    }

    @Test
    fun identificationGoesFromStepOneToFiveWithTheStatusFollowing() {
        walletTab("ana.petrovic@example.rs")
        val ana = server.data.user("ana.petrovic@example.rs")
        val status = server.data.identifications.of(ana)

        val first = start<FirstStepFragment>()
        first.binding.captureButton.performClick()
        takePhoto()
        assertEquals(View.VISIBLE, first.binding.btnNext.visibility)
        first.binding.btnNext.performClick()
        await("the second step") { screen(main) is SecondStepFragment }
        // The server records the front side as uploaded once the second step is shown.
        assertEquals(1, status.uploadedFront)

        val second = screen(main) as SecondStepFragment
        second.requireView().requireViewById<View>(R.id.capture_button).performClick()
        takePhoto()
        second.requireView().requireViewById<View>(R.id.btn_next).performClick()
        await("the third step") { screen(main) is ThirdStepFragment }
        assertEquals(1, status.uploadedBack)

        val third = screen(main) as ThirdStepFragment
        val yellow = main.getColor(R.color.yellow)
        // Five segments, where only the third (the current step) is tinted yellow and 0 means no
        // tint filter.
        assertEquals(listOf(0, 0, yellow, 0, 0), tints(third.binding.stepIndicator.ivSteps))
        await("the free slots") { third.binding.adapter!!.itemCount == 4 }
        // Another user reserves slot id 1 before it is chosen, so picking row 0 is refused and row
        // 1 reserves slot 2.
        server.data.identifications.reserve(server.data.user("marko.jovanovic@example.rs"), 1)
        choose(third, 0)
        await("the refusal") { lastToast() == "Termin je već zauzet." }
        choose(third, 1)
        await("the fourth step") { screen(main) is FourthStepFragment }
        assertEquals(2, status.reserved.id)

        (screen(main) as FourthStepFragment).binding.mainHeader.ivNavigateBack.performClick()
        await("the wallet, the appointment kept") { screen(main) is WalletFragment }
        assertEquals(2, status.reserved.id)

        // With a slot reserved, starting again lands directly on the fourth step with that same
        // event.
        val fourth = start<FourthStepFragment>()
        assertEquals(2, fourth.getEvent()!!.id)
        // The permissions are granted first, so the permission activity started below finds them
        // and the call can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Moves main-looper time two hours ahead, so every task delayed up to then runs before the
        // call is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        // Builds the permission activity from the intent that main started, letting its check
        // finish under Robolectric.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        await("the video call") { fourth.binding.webViewCamera.visibility == View.VISIBLE }
        assertEquals(server.url() + "mobile_vi/video-call", shadowOf(fourth.binding.webViewCamera).lastLoadedUrl)
        // Opening the call marks the identification as initialized on the server.
        assertEquals(1, status.initialized)

        fourth.binding.tvChangeEventTime.performClick()
        await("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog cancels the appointment, so the server clears the reservation and
        // resets initialized to 0.
        await("the free slots again") { screen(main) is ThirdStepFragment }
        assertNull(status.reserved)
        assertEquals(0, status.initialized)

        // Once the operator has verified, starting again opens the fifth step.
        server.data.identifications.verifyByOperator(ana)
        start<FifthStepFragment>().binding.actionButton.performClick()
        await("the end of the identification") { screen(main) is WalletFragment }
        assertEquals("Identitet je potvrđen.", lastToast())
        assertEquals(1, status.verifiedByUser)
        // The confirmed identification is also stored as a boolean preference.
        assertTrue(prefs().getBoolean("isIdentified", false))
    }

    /**
     * Waits until the row is bound, selects it, then presses next, which sends the reservation for
     * that row's slot.
     */
    private fun choose(third: ThirdStepFragment, position: Int) {
        val list = third.binding.eventsRecyclerView
        await("the slot's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        third.binding.btnNext.performClick()
    }

    /** The colour each segment of the step bar is tinted with (0 for none), first to fifth. */
    private fun tints(bar: ImageView): List<Int> {
        // The drawable draws onto a 1 by 1 canvas whose drawRect(RectF, Paint) records each
        // rectangle's BlendModeColorFilter colour in drawing order. Other drawing calls are not
        // recorded, and other filter types count as 0.
        val tints = mutableListOf<Int>()
        bar.drawable.draw(object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(rect: RectF, paint: Paint) {
                tints += (paint.colorFilter as? BlendModeColorFilter)?.color ?: 0
            }
        })
        return tints
    }
}
