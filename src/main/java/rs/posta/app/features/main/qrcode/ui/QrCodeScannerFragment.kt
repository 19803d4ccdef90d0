/*
 * Scans QR codes with the camera and turns a payment-slip code into a PaymentSlipRequestModel for
 * the presenter. onCreateView restores or defaults the scanner settings, asks for camera
 * permission, sets up the presenter's disposable and builds a ZXingScannerView that accepts only
 * QR codes, keeping it hidden while loading. onResume and onPause start and stop the camera. Each
 * decoded result reaches handleResult, which splits its text into fields and calls
 * parsePaymentSlip; a valid slip goes to the presenter, while anything else is reported as invalid
 * and scanning resumes. Parsing needs the user given through setUser whenever the code carries no
 * payer.
 */
package rs.posta.app.features.main.qrcode.ui

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b7.ToastUtils
import base.BaseFragment2
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.karumi.dexter.Dexter
import bindings.PayQrcodeScannerBinding
import me.dm7.barcodescanner.zxing.ZXingScannerView
import permissions.ContactPermissionHandler
import presentation.QrCodeScannerPresenter
import presentation.QrCodeScannerView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.InstructedAmount
import rs.posta.app.domain.User
import rs.posta.app.domain.wallet.Address
import rs.posta.app.domain.wallet.PaymentSlipRequestModel
import rs.posta.app.features.main.container.ui.MainActivity
import timber.log.Timber
import utils.AmountFormatter
import utils.PresenterFactory
import utils.hideProgress
import utils.showProgress
import utils.showToast
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern

class QrCodeScannerFragment : BaseFragment2<QrCodeScannerPresenter>(), QrCodeScannerView,
    ZXingScannerView.ResultHandler {
    private var scannerView: ZXingScannerView? = null
    private var flashOn = false
    private var autoFocus = false
    private var visibleToUser = false
    private lateinit var binding: PayQrcodeScannerBinding
    /**
     * Set through setUser. parsePaymentSlip reads it only when the code lacks a P: field, so it
     * must be set by then.
     */
    private lateinit var user: User
    private var cameraId = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PayQrcodeScannerBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel

        scannerView = ZXingScannerView(activity)
        // These keys match the ones written in onSaveInstanceState; a fresh start uses flash off,
        // autofocus on and camera id -1.
        if (savedInstanceState != null) {
            flashOn = savedInstanceState.getBoolean("FLASH_STATE", false)
            autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true)
            cameraId = savedInstanceState.getInt("CAMERA_ID", -1)
            visibleToUser = savedInstanceState.getBoolean("IS_VISIBLE_TO_USER", false)
        } else {
            flashOn = false
            autoFocus = true
            cameraId = -1
            visibleToUser = false
        }

        Dexter.withActivity(requireActivity()).withPermission(Manifest.permission.CAMERA)
            .withListener(ContactPermissionHandler(this, 1)).check()
        // The scanner container stays invisible from this point until hideLoading runs.
        showLoading()
        // The disposable created here is disposed in onDestroy.
        presenter.disposable = PresenterFactory.create(this, presenter.appServiceClient)
        // Restricting the formats to QR_CODE means handleResult receives only QR results.
        val list = mutableListOf(BarcodeFormat.QR_CODE)
        scannerView?.setFormats(list)
        scannerView?.setBorderColor(resources.getColor(R.color.yellow))
        scannerView?.setBorderCornerRadius(25)
        scannerView?.setBorderLineLength(180)
        scannerView?.setBorderStrokeWidth(15)

        scannerView?.setIsBorderCornerRounded(true)
        scannerView?.setPadding(0, 0, 0, 0)

        // Registering this fragment makes handleResult receive each decoded code.
        scannerView?.setResultHandler(this)
        scannerView?.setAutoFocus(autoFocus)

        binding.handler = this
        binding.mainHeader.handler = this

        val navHost = if (requireActivity() is MainActivity) R.id.mainNavFragment else R.id.welcomeNavHost
        setupNavigation(requireActivity(), navHost)
        binding.scannerContainer.addView(scannerView)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only between onResume and onPause, so it is released whenever the
        // fragment leaves the foreground.
        scannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposable?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i("onSavedInstance", "onSavedInstanceCalled")
        outState.putBoolean("FLASH_STATE", flashOn)
        outState.putBoolean("AUTO_FOCUS_STATE", autoFocus)
        outState.putBoolean("IS_VISIBLE_TO_USER", visibleToUser)
        outState.putInt("CAMERA_ID", cameraId)
    }


    override fun showLoading() {
        binding.mainHeader.progressBar.showProgress()
        binding.scannerContainer.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        binding.mainHeader.progressBar.hideProgress()
        binding.scannerContainer.visibility = View.VISIBLE
    }

    override fun setUser(user: User) {
        this.user = user
    }
    /**
     * Fields are split on ';' when the text contains one, otherwise on '|'; a result without text
     * is reported as an invalid code, and the preview (stopped by the result) resumes for the next one.
     */
    override fun handleResult(rawResult: Result?) {
        rawResult?.text?.let {
            // For example, "K:PR;R:123" gives ["K:PR", "R:123"], and a text with neither ';' nor
            // '|' becomes a one-item list.
            val list = if (it.contains(";"))
                it.split(";")
            else
                it.split("|")

            // A text that is no payment slip (no amount, say) cannot be paid
            runCatching { parsePaymentSlip(list) }.getOrNull()
        }?.let { presenter.getPaymentSlipResult(it) }
            ?: run {
                presenter.invalidQRCode(resources.getString(R.string.error_paying_qr_code))
                scannerView?.resumeCameraPreview(this)
            }

    }

    // Reads the value of each tag in the fixed order below; a missing payer tag is filled with the user's data.
    fun parsePaymentSlip(list: List<String>): PaymentSlipRequestModel {
        val parsedData = ArrayList<String>()
        // The position of each tag here is the index of its value in parsedData (K: 0, R: 1, N: 2,
        // I: 3, P: 4, SF: 5, S: 6, M: 7, RO: 8, RP: 9), and the code below relies on these
        // indexes.
        val qrCodeDefaultParams = listOf("K:","R:","N:","I:","P:","SF:","S:","M:","RO:","RP:")
        qrCodeDefaultParams.mapIndexed { index, s ->
            val listSearchResult = list.filter { item -> item.contains(s) }
            when{
                listSearchResult.isNotEmpty() -> {
                    // A field matches when the tag occurs anywhere in it. Only the first matching
                    // field is used, and its value is the text after the tag's first occurrence.
                    parsedData.add(listSearchResult[0].substringAfter(s))
                }
                s == "P:" -> {
                    // For example, first name "A", last name "B", street "S 1" and place "C" give
                    // "A B\nS 1\nC", which is later split into a name and two address lines.
                    val payer = "${user.firstName} ${user.lastName}\n${user.addressStreet}\n${user.addressPlace}"
                    parsedData.add(payer)
                }
                else -> parsedData.add("")
            }
            Timber.d("${parsedData[index]}")
        }

        // The kind (K:) picks the payment service; any other kind gives regular-payment.
        val paymentServiceKind = when{
            // For example, K:PR01 gives bill-payment, K:PT gives pos-payment, and a missing K: (an
            // empty value) gives regular-payment.
            parsedData[0].startsWith("PR") -> "bill-payment"
            parsedData[0].startsWith("PT") -> "pos-payment"
            parsedData[0].startsWith("EK") -> "e-commerce-payment"
            else -> "regular-payment"
        }
        // These flags test whether a field begins with the tag, whereas the values above were
        // matched anywhere in a field.
        val hasReferenceInfo = list.any { item -> item.startsWith("S:") }
        val hasMessageInfo = list.any { item -> item.startsWith("M:") }
        val hasRoutingInfo = list.any { item -> item.startsWith("RO:") }
        val hasRelatedPartiesInfo = list.any { item -> item.startsWith("RP:") }
        val creditorAccount = parsedData[1]
        val payeeLines = parsedData[2].split("\n")
        // Accepts plain digits with at most one '.' or ',' separator, so "1500,50" becomes
        // 1500.5f. Any other text loses its first three characters before AmountFormatter.parse. A
        // value shorter than three characters, such as a missing I:, throws inside substring, and
        // handleResult turns that into an invalid-code message.
        val amountPattern = "^(\\d*([.,]))?\\d+$"
        val matcher = Pattern.compile(amountPattern).matcher(parsedData[3])
        val amount = when{
            matcher.find() -> matcher.group(0)!!.replace(',', '.').toFloat()
            else -> {
                val value = parsedData[3].substring(3)
                AmountFormatter.parse(value)
            }
        }
        val payerLines = parsedData[4].split("\n")
        // The S: value goes to paymentDescription, while the model's creditorReference holds the
        // RO: number.
        val creditorReference = parsedData[6]

        val routingCode = when {
            // The RO: value splits after two characters, so "97123" gives code "97" and number
            // "123"; a value shorter than two characters throws, and the code is reported as
            // invalid.
            hasRoutingInfo -> parsedData[8].substring(0, 2)
            else -> ""
        }
        val routingNumber = when {
            hasRoutingInfo -> parsedData[8].substring(2)
            else -> ""
        }
        val relatedParties = when{
            // The RP: value becomes endToEndId, which the details screen shows as the payment
            // reference when it is non-empty.
            hasRelatedPartiesInfo -> parsedData[9]
            else -> ""
        }
        // The payee (N:, in payeeLines) is the creditor and the payer (P:, in payerLines) the
        // debtor, paying from this wallet. Missing address lines become a single space.
        // instructionId is new on every scan, and valueDate is today's date, or the current date
        // text without a context.
        return PaymentSlipRequestModel(
            amount = amount,
            creditorAccount = creditorAccount,
            creditorAddress = Address(
                if(payeeLines.size > 1) payeeLines[1] else " ",
                if(payeeLines.size > 2) payeeLines[2] else " ",
            ),
            creditorName = payeeLines[0],
            creditorReference = routingNumber,
            creditorReferenceModel = routingCode,
            debtorAccount = arguments?.getString("walletNumber", "") ?: "",
            debtorAddress = Address(
                if(payerLines.size > 1) payerLines[1] else " ",
                if(payerLines.size > 2) payerLines[2] else " "
            ),
            debtorName = payerLines[0],
            debtorReference = "",
            debtorReferenceModel = "",
            instructedAmount = InstructedAmount(amount, "RSD"),
            instructionId = UUID.randomUUID().toString(),
            instrumentCode = "0000",
            kind = "credit-transfer",
            paymentServiceKind = paymentServiceKind,
            purposeCode = parsedData[5],
            paymentDescription = creditorReference,
            mcc = parsedData[7],
            urgency = "RTGS",
            valueDate = getContext()?.let { ToastUtils.getFormattedDate(it) } ?: Date().toString(),
            endToEndId = relatedParties,
        )
    }

    override fun showError(message: String) {
        // Errors appear only as a toast, and nothing is shown once the fragment has no context.
        context?.showToast(message)
    }

    override fun createPresenter() = QrCodeScannerPresenter(this)

}
