/*
 * Lets the user enter a card number and pick an expiry date, then passes both to
 * AddPhysicalCardPresenter.linkCard. The presenter reports back through showError, showProgress
 * and hideProgress. The picked date is turned into a yyyy/MM string kept in expiryDate, while the
 * field shows a separately formatted text. The presenter's disposable is released in onDestroy.
 */
package rs.posta.app.features.main.cards.ui

import addcard.AddPhysicalCardPresenter
import addcard.AddPhysicalCardView
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import base.BaseFragment2
import base.BasePresenter
import bindings.AddPhysicalCardFragmentBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import listeners.FocusChangeListener
import utils.AmountFormatter
import b7.ToastUtils
import b7.hide
import b7.show
import timber.log.Timber

class AddPhysicalCardFragment : BaseFragment2<AddPhysicalCardPresenter>(), AddPhysicalCardView,
        DatePickerDialog.OnDateSetListener {


    private lateinit var binding: AddPhysicalCardFragmentBinding
    /**
     * Stays null until a date is picked. linkCard then sends an empty string.
     */
    private var expiryDate: String? = null


    override fun createPresenter(): BasePresenter<*> = AddPhysicalCardPresenter(this)


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AddPhysicalCardFragmentBinding.inflate(inflater, container, false)
        binding.translateModel = presenter.translateModel

        // Hiding the soft keyboard makes the field act only as a trigger for the date dialog.
        binding.expiryDateField.showSoftInputOnFocus = false
        binding.expiryDateField.setOnClickListener { showDateDialog() }

        binding.mainHeader.setFragment(this)

        binding.submitButton.setOnClickListener { linkCard() }

        binding.cardNumberField.onFocusChangeListener = FocusChangeListener(2, this)


        return binding.root
    }


    /**
     * Writes today's date into CreateCardFragment's shared fields, then opens the dialog on that
     * date. The dialog reads those same fields, so this fragment changes state that
     * CreateCardFragment also holds.
     */
    private fun showDateDialog() {
        CreateCardFragment.expiryYear = Calendar.getInstance().get(Calendar.YEAR)
        CreateCardFragment.expiryMonth = Calendar.getInstance().get(Calendar.MONTH)
        CreateCardFragment.expiryDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(requireContext(), this, CreateCardFragment.expiryYear,CreateCardFragment.expiryMonth,CreateCardFragment.expiryDay).show()

    }

    /**
     * DatePicker months start at zero. monthS keeps the raw value and is used only in preDate,
     * while monthPos is one-based. For example, month 2 and day 5 give monthS "02", monthPos "03"
     * and dayS "05".
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        Timber.v("onDateSet")
        val yearS = if (year < 10) "0$year" else "$year"
        val monthS = if (month < 10) "0$month" else "$month"
        val monthPos = if ((month + 1) < 10) "0${(month + 1)}" else "${(month + 1)}"
        val dayS = if (day < 10) "0$day" else "$day"
        val preDate = "$yearS-$monthS-$dayS"
        val date = "$yearS-$monthPos-$dayS"
        // date always has three dash-separated parts, so d is never empty. The calendar is
        // therefore moved to the last day of the chosen month.
        val dateWithoutTime = date.split('-')
        val y = dateWithoutTime[0]
        val m = dateWithoutTime[1]
        val d = if (dateWithoutTime.size > 2) {
            val e = dateWithoutTime[2]
            e.split("T")[0]
        } else {
            ""
        }

        val expirationDate = Calendar.getInstance()
        // The day is set to 1 before the month changes, so a current day such as the 31st cannot
        // overflow into the following month.
        expirationDate.set(Calendar.DATE, 1)
        expirationDate.set(Calendar.YEAR, y.toInt())
        expirationDate.set(Calendar.MONTH, m.toInt() - 1)
        if (d.isNotEmpty()) {
            expirationDate[Calendar.DATE] = expirationDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // Keeps only year and month. Month index 2 is stored as "/03".
        val expiryFormat = SimpleDateFormat("yyyy/MM", Locale.getDefault())
        val convertedDate = try {
            expiryFormat.applyPattern("yyyy/MM")
            expiryFormat.format(expirationDate.time)
        } catch (e: ParseException) {
            preDate.replace("T", " ")
        }
        expiryDate = convertedDate

        val shownDate = AmountFormatter.formatDate(date)
        binding.expiryDateField.setText(shownDate)
    }

    private fun linkCard() {
        // Sends an empty expiry if no date was picked.
        presenter.linkCard(binding.cardNumberField.text.toString(), expiryDate.orEmpty())
    }

    /**
     * Disposes any pending presenter work before the fragment is torn down, so later callbacks do
     * not reach destroyed views.
     */
    override fun onDestroy() {
        presenter.disposable?.let {
            it.dispose()
        }
        super.onDestroy()
    }

    override fun showError(message: String) {
        context?.let { ToastUtils.showToast(it, message) }
    }

    override fun showProgress() {
        binding.mainHeader.progressBar.show()
    }

    override fun hideProgress() {
        binding.mainHeader.progressBar.hide()
    }


}
