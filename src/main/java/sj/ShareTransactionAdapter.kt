/*
 * Fills a RecyclerView from items, which hold two kinds of rows. Persons still to be asked show an
 * identifier, an amount and a remove button. Persons already asked show the receiver, the amount
 * with its currency and a status text. A remove tap is passed to the ShareTransactionView. Status
 * texts prefer the translation model and fall back to string resources.
 */
package sj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ShareTransactionPersonListItemBinding
import java.util.Locale
import qj.ShareTransactionView
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.transactions.BaseShareBillModel
import rs.posta.app.domain.transactions.ShareTransactionPerson
import rs.posta.app.domain.transactions.ShareTransactionPersonDetails

/**
 * The persons of a shared bill: those about to be asked (each can be removed) and those already
 * asked, with the status of their share.
 */
class ShareTransactionAdapter(
    private val context: Context,
    private val view: ShareTransactionView,
    private val translate: TranslateModel?,
) : RecyclerView.Adapter<ShareTransactionAdapter.Holder>() {

    /**
     * Assigning a new list does not redraw by itself, because the adapter makes no notify call.
     */
    var items: List<BaseShareBillModel> = ArrayList()

    class Holder(val binding: ShareTransactionPersonListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ShareTransactionPersonListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * Holders are recycled, so both branches set all four views. Otherwise a recycled row could
     * keep another row's status or remove button. Items of any other subtype are left with
     * whatever the holder last showed.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            when (item) {
                is ShareTransactionPerson -> {
                    tvPerson.text = item.identifier
                    // "%,.2f" uses the device locale's grouping and decimal signs. In an English
                    // locale, 1234.5 prints as "1,234.50".
                    tvAmount.text = String.format(Locale.getDefault(), "%,.2f", item.amount)
                    tvStatus.text = ""
                    btnRemove.visibility = View.VISIBLE
                    // Removal is decided by the view. The adapter's list changes only when the
                    // view assigns items again.
                    btnRemove.setOnClickListener { view.removePerson(item) }
                }
                is ShareTransactionPersonDetails -> {
                    tvPerson.text = item.receiver
                    tvAmount.text = String.format(Locale.getDefault(), "%,.2f %s", item.amount, item.currency)
                    tvStatus.text = status(item.status)
                    btnRemove.visibility = View.GONE
                }
            }
        }
    }

    /** 0 waits for the person's answer, 1 accepted, 2 denied. */
    private fun status(status: Int): String = when (status) {
        // Each status prefers the translation model's text and uses the string resource when the
        // model or its entry is null. Any code other than 1 or 2 shows as pending.
        1 -> translate?.request_accepted ?: context.getString(R.string.request_accepted)
        2 -> translate?.request_denied ?: context.getString(R.string.request_denied)
        else -> translate?.request_pending ?: context.getString(R.string.request_pending)
    }
}
