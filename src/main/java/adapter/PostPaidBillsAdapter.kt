/*
 * Shows each unpaid bill as a bound row and turns its pay button into a confirmation dialog. Only
 * the dialog's positive button reaches fragment.presenter.payBill, with the bill of that row. The
 * dialog's message and buttons use the loaded translations, else the app's string resources.
 * Replacing items redraws the whole list.
 */
package adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.PostpaidBillItemBinding
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.wallet.PostpaidBillItem
import rs.posta.app.features.main.wallet.ui.PostpaidBillsFragment

/**
 * The rows of the unpaid bills; a row's pay, once confirmed, goes to the screen's presenter.
 */
class PostPaidBillsAdapter(
    private val context: Context?,
    private val fragment: PostpaidBillsFragment,
    private val translate: TranslateModel?
) : RecyclerView.Adapter<PostPaidBillsAdapter.Holder>() {

    /**
     * Only assigning a new list redraws the rows, because the setter is what notifies; a list
     * changed in place stays undrawn until the next assignment.
     */
    var items: List<PostpaidBillItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: PostpaidBillItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PostpaidBillItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bill = items[position]
        holder.binding.setTranslate(translate)
        holder.binding.setBill(bill)
        holder.binding.btnPay.setOnClickListener {
            // Without a context the tap does nothing, since no dialog can be built.
            val context = context ?: return@setOnClickListener
            AlertDialog.Builder(context)
                .setMessage(translate?.pay_bill_alert ?: context.getString(R.string.pay_bill_alert))
                .setNegativeButton(translate?.cancel ?: context.getString(R.string.cancel), null)
                .setPositiveButton(translate?.confirm ?: context.getString(R.string.confirm)) { _, _ ->
                    fragment.presenter.payBill(bill)
                }
                .show()
        }
    }
}
