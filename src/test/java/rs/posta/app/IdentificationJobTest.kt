package rs.posta.app

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import camera.CameraActivity
import com.karumi.dexter.DexterActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.features.main.identification.FifthStepFragment
import rs.posta.app.features.main.identification.FirstStepFragment
import rs.posta.app.features.main.identification.FourthStepFragment
import rs.posta.app.features.main.identification.SecondStepFragment
import rs.posta.app.features.main.identification.ThirdStepFragment
import rs.posta.app.features.main.wallet.ui.WalletFragment

/**
 * The video identification from its first step to its fifth, the stand-in's status following each
 * step; a slot that another user took meanwhile is refused.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationJobTest : WalletTabJobs() {

    /** The camera (the stand-in) answers the screen's photo request with an image. */
    private fun takePhoto() {
        CameraActivity.image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        val request = shadowOf(main).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(request.intent)).setup().get()
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    @Test
    fun identificationGoesFromStepOneToFiveWithTheStatusFollowing() {
        walletTab("ana.petrovic@example.rs")
        val ana = server.data.user("ana.petrovic@example.rs")
        val status = server.data.identifications.of(ana)

        val first = open<FirstStepFragment>(R.id.stepHandlerFragment, bundleOf("currentStepVideoIdent" to 1))
        first.binding.captureButton.performClick()
        takePhoto()
        assertEquals(View.VISIBLE, first.binding.btnNext.visibility)
        first.binding.btnNext.performClick()
        await("the second step") { screen(main) is SecondStepFragment }
        assertEquals(1, status.uploadedFront)

        val second = screen(main) as SecondStepFragment
        second.requireView().requireViewById<View>(R.id.capture_button).performClick()
        takePhoto()
        second.requireView().requireViewById<View>(R.id.btn_next).performClick()
        await("the third step") { screen(main) is ThirdStepFragment }
        assertEquals(1, status.uploadedBack)

        val third = screen(main) as ThirdStepFragment
        await("the free slots") { third.binding.adapter!!.itemCount == 4 }
        server.data.identifications.reserve(server.data.user("marko.jovanovic@example.rs"), 1)
        choose(third, 0)
        await("the refusal") { lastToast() == "Termin je već zauzet." }
        choose(third, 1)
        await("the fourth step") { screen(main) is FourthStepFragment }
        assertEquals(2, status.reserved.id)

        val fourth = screen(main) as FourthStepFragment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        await("the video call") { fourth.binding.webViewCamera.visibility == View.VISIBLE }
        assertEquals(server.url() + "mobile_vi/video-call", shadowOf(fourth.binding.webViewCamera).lastLoadedUrl)
        assertEquals(1, status.initialized)

        server.data.identifications.verifyByOperator(ana)
        val fifth = open<FifthStepFragment>(R.id.stepHandlerFragment, bundleOf("currentStepVideoIdent" to 5))
        fifth.binding.actionButton.performClick()
        await("the end of the identification") { screen(main) is WalletFragment }
        assertEquals("Identitet je potvrđen.", lastToast())
        assertEquals(1, status.verifiedByUser)
    }

    private fun choose(third: ThirdStepFragment, position: Int) {
        val list = third.binding.eventsRecyclerView
        await("the slot's row") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        third.binding.btnNext.performClick()
    }
}
