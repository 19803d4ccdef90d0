/*
 * Runs the fourth identification step: it counts down to the appointment's start time and then
 * asks for camera and microphone permissions through Dexter, with FourthStepPermissionListener
 * handling the answer. The appointment comes from the "eventBundle" argument. A camera web view is
 * shut down whenever a CloseWebView event arrives, but only while the fragment is registered on
 * the EventBus between onStart and onStop, and again in onDestroy. Leaving the step either
 * navigates straight to the step handler or first shows a confirmation dialog about cancelling the
 * appointment.
 */
package rs.posta.app.features.main.identification

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment
import b7.ProgressUtils
import b7.ToastUtils

import bl.LogHolder

import cj.CloseWebViewListener

import com.karumi.dexter.Dexter

import ed.dispose

import base.BaseFragment2
import base.BasePresenter

import java.text.SimpleDateFormat
import java.util.Date

import kj.FourthStepPermissionListener

import mj.FourthStepPresenter
import mj.FourthStepView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import bindings.FourthStepIdentificationBinding

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.events.CloseWebView
import rs.posta.app.domain.identification.Event

import unnamed.CancelListener

import z8.VectorDrawableHelper

class FourthStepFragment : BaseFragment2<FourthStepPresenter>(), FourthStepView {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    lateinit var binding: FourthStepIdentificationBinding

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> {
        return FourthStepPresenter(this)
    }

    override fun showToast(message: String?) {
        context?.let { context ->
            ToastUtils.show(context, message)
        }
    }

    /**
     * Back takes the same route as leaving with index 1, so it asks about cancelling only while
     * the camera web view is visible.
     */
    override fun handleBack() = leave(1)

    /**
     * Back (index 1) or a new time for the appointment (2). Both ask whether to cancel the
     * appointment; yes cancels it (CloseWebViewListener, by the same index) and leaves the
     * identification (1) or goes to the free appointments (2).
     */
    fun leave(index: Int) {
        // Index 2 always shows the dialog. Index 1 shows it only while the camera is showing.
        // Otherwise it goes to the step handler with an empty Bundle, where
        // getInt("currentStepVideoIdent") yields 0 and the handler goes back.
        if (index == 2 || binding.webViewCamera.visibility == View.VISIBLE) {
            context?.let { context ->
                ToastUtils.showDialog(
                    context,
                    presenter.translate?.cancel_event_alert_subtitle,
                    CloseWebViewListener(this, index),
                    CancelListener(6),
                    presenter.translate?.confirm ?: "",
                    presenter.translate?.identity_title ?: "",
                    R.color.yellow,
                    presenter.translate?.cancel ?: resources.getString(R.string.cancel)
                )
            }
        } else {
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_fourthStepFragment_to_stepHandlerFragment, Bundle())
        }
    }

    /**
     * Returns null when the fragment has no arguments or no parcelable stored under "eventBundle".
     */
    fun getEvent(): Event? {
        arguments?.let {
            val event = it.getParcelable<Event>("eventBundle")
            if (event != null)
                return event

        }
        return null
    }

    /**
     * Delivered on the main thread because it touches the WebView. Loading a blank page and
     * blocking network loads stop the camera page from keeping or fetching anything more.
     * onDestroy also calls this directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopCameraWebView(closeWebView: CloseWebView) {
        LogHolder.log()
        binding.webViewCamera.stopLoading()
        binding.webViewCamera.loadUrl("about:blank")
        binding.webViewCamera.settings.blockNetworkLoads = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FourthStepIdentificationBinding.inflate(
            inflater, container, false
        )

        binding.translate = presenter.translate

        VectorDrawableHelper(requireContext(), binding.stepIndicator.ivSteps).findPathByName("fourth_step")
            .apply {
                fillColor = resources.getColor(R.color.yellow)
            }

        binding.tvChangeEventTime.setOnClickListener { leave(2) }

        binding.tvChangeEventTime.text = presenter.translate?.change_event_time
        binding.mainHeader.handler = this

        // Parsed in the device's default time zone. If the start is 90 s away, timeDiff is about
        // 90000 ms and the countdown runs for 90 s. If the start has passed, timeDiff is negative
        // and permissions are asked at once. A diff of exactly 0 takes the countdown branch.
        val sdf = SimpleDateFormat("dd.M.yyyy HH:mm:ss")
        val date = Date()
        val timeDiff = sdf.parse(getEvent()?.startDate).time - date.time
        when {
            timeDiff < 0 -> {
                requestCameraAndAudioPermissions()
            }
            else -> {
                binding.countdownView.start(timeDiff)
                // Ask for camera access once the event start time is reached
                binding.countdownView.setOnCountdownEndListener {
                    requestCameraAndAudioPermissions()
                }
            }
        }
        return binding.root
    }

    /**
     * Presenter subscriptions are disposed and the web view is stopped before the base class tears
     * down.
     */
    override fun onDestroy() {
        presenter.disposable?.let(::dispose)
        stopCameraWebView(CloseWebView())
        super.onDestroy()
    }

    /**
     * Both permissions go in one check so that the listener receives a single combined result.
     */
    fun requestCameraAndAudioPermissions() {
        requireActivity().let {
            val permissions = FourthStepPermissionListener(this, 1)

            Dexter.withActivity(it)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .withListener(permissions)
                .check()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when an object is registered twice, so registration is guarded. The
        // guarded unregister in onStop mirrors it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
