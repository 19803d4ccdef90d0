/*
 * Shows the OTP entry screen and fills it from an SMS when it can. In onCreateView it asks the SMS
 * Retriever for user consent to read one incoming message, registers smsReceiver for the retrieval
 * broadcast, and binds the code field, the header and the submit button. A result that reaches
 * onActivityResult under smsRequestCode puts the message's trailing code into the field, and
 * submitOtp sends the phone-number argument and the field text to the presenter's checkOtp. The
 * presenter reports back through showLoading, hideLoading and showMessage, and onDestroy disposes
 * its work before unregistering the receiver.
 */
package rs.posta.app.features.loginRegister.otp.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import base.BaseFragment2
import base.BasePresenter
import callbacks.OtpTextWatcher
import com.google.android.gms.auth.api.phone.SmsRetriever
import bindings.CheckOtpFragmentLayoutBinding
import input.OtpFocusListener
import receiver.SmsBroadcastReceiver
import rs.fenlevik.pttandroidapp.R
import textwatcher.TextWatcherAdapter
import timber.log.Timber
import ui.CheckOtpPresenter
import ui.CheckOtpView
import b7.ProgressUtils
import b7.ToastUtils

class CheckOtpFragment : BaseFragment2<CheckOtpPresenter>(), CheckOtpView {

    lateinit var binding: CheckOtpFragmentLayoutBinding

    /**
     * Gives an empty string when there are no arguments or no "phoneNumber" key, so checkOtp
     * always gets a non-null value.
     */
    fun getPhoneNumber(): String = arguments?.getString("phoneNumber") ?: ""

    override fun createPresenter(): BasePresenter<*> {
        return CheckOtpPresenter(this)
    }

    override fun showLoading() {
        with(binding) {
            btnSubmit.isEnabled = false
            ProgressUtils.show(headerLayout.progressBar)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only RESULT_OK for smsRequestCode is handled, so cancelled results, other request
            // codes and a null Intent leave the field unchanged.
            smsRequestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                        var onlyCode = ""
                        try {
                            // Keeps the last CODE_LENGTH characters, on the basis that the code
                            // ends the message: if CODE_LENGTH is 6, "Your code is 123456" becomes
                            // "123456". A shorter or missing message makes substring throw, which
                            // is caught, and the field is then set to "".
                            onlyCode = message.substring(message.length - OtpTextWatcher.CODE_LENGTH)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        binding.etOtpCode.setText(onlyCode)
                    }
                }
            }
        }
    }

    override fun hideLoading() {
        with(binding) {
            btnSubmit.isEnabled = true
            ProgressUtils.hide(headerLayout.progressBar)
        }
    }

    override fun showMessage(message: String?) {
        context?.let {
            ToastUtils.show(
                it, message
            )
        }
    }

    override fun resendOtp() {
        requestOtp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.check_otp_fragment_layout, container, false)

        // Ask the user for consent to read the incoming OTP SMS
        if (isAdded) {
            val client = SmsRetriever.getClient(requireActivity())
            client.startSmsUserConsent(null)

            // Filter to only receive results from consent sms
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

            // A failed registration is only logged, so the code can still be typed in by hand.
            try {
                // From Android 13 the export status can be given at registration.
                // RECEIVER_EXPORTED lets a broadcast from outside the app arrive, and
                // SEND_PERMISSION limits senders to holders of that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
                } else {
                    context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.e(e.message)
            }
        }

        // The same translateModel drives both the screen's texts and the header's texts.
        val translateModel = presenter.translateModel
        binding.translate = translateModel
        binding.headerLayout.setTranslate(translateModel)
        binding.headerLayout.setView(this)
        with(binding.headerLayout.rightButton) {
            // INVISIBLE rather than GONE, so the hidden right button still keeps its space in the
            // header.
            visibility = View.INVISIBLE
        }

        binding.headerLayout.setView(this)
        binding.view = this

        binding.etOtpCode.onFocusChangeListener = OtpFocusListener(1)
        binding.etOtpCode.addTextChangedListener(TextWatcherAdapter(1, OtpTextWatcher(19, this)))
        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.dispose()
        // unregisterReceiver throws if the receiver was never registered, for example when
        // registration failed or isAdded was false, so the call is wrapped.
        try {
            context?.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e(e.message)
        }
        super.onDestroy()
    }

    fun submitOtp() {
        Timber.d(getPhoneNumber())
        presenter.checkOtp(getPhoneNumber(),
            binding.etOtpCode.text.toString())
    }

    /**
     * Both are created with the fragment, so the receiver exists before onCreateView registers it.
     * onActivityResult only acts on results that carry this request code.
     */
    val smsReceiver: BroadcastReceiver = SmsBroadcastReceiver(2, this)
    val smsRequestCode = 2


    companion object {
        const val defaultValue = 0
    }
}
