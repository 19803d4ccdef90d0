/*
 * Shows a period header at position 0, then the transactions, so every adapter position is one
 * more than its index in items. The header's three labels use the translations when present, and a
 * tap hands the label's resource string to listener.onPeriodChanged. addAll appends a page of
 * transactions after those already loaded. clearAll empties the list and leaves only the header.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.TransactionItemBinding
import listener.ContactPermissionListener
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.transactions.Transaction

/**
 * A transactions list: the period filter on top (its choice goes to the listener), then the
 * transactions of the pages loaded so far.
 */
class TransactionsAdapter(private val listener: ContactPermissionListener, private val translate: TranslateModel?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Transaction>()

    /**
     * binding is null for the header, which has nothing to bind.
     */
    class Holder(view: View, val binding: TransactionItemBinding? = null) : RecyclerView.ViewHolder(view)

    fun clearAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addAll(transactions: List<Transaction>) {
        items.addAll(transactions)
        notifyDataSetChanged()
    }

    /**
     * The extra one is the header, so with no transactions the list still shows the filter.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * The view types are the layout ids themselves, so onCreateViewHolder compares viewType with
     * them directly.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) R.layout.transactions_period_item else R.layout.transaction_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == R.layout.transaction_item) {
            val binding = TransactionItemBinding.inflate(inflater, parent, false)
            return Holder(binding.root, binding)
        }
        val header = inflater.inflate(R.layout.transactions_period_item, parent, false)
        val labels = mapOf(
            R.id.period_7_days to (R.string.last_7_days to translate?.last_7_days),
            R.id.period_30_days to (R.string.last_30_days to translate?.last_30_days),
            R.id.period_all to (R.string.all to translate?.all),
        )
        for ((id, label) in labels) {
            header.requireViewById<TextView>(id).apply {
                // A missing or empty translation keeps the text that the layout gives.
                if (!label.second.isNullOrEmpty()) text = label.second
                // The listener gets the resource string in the current locale, not the translated
                // label, whichever text is shown.
                setOnClickListener { listener.onPeriodChanged(context.getString(label.first)) }
            }
        }
        return Holder(header)
    }

    /**
     * For the header the binding is null, so the assignment and items[position - 1] are skipped;
     * position 5 binds items[4].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).binding?.transaction = items[position - 1]
    }
}
