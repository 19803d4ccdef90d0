/*
 * Binds each request for funds to a row, together with the translations and the received flag. The
 * row's accept and deny buttons hand that same request to the presenter's accept and deny.
 * Assigning items redraws every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.RequestForFundsItemBinding
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.wallet.RequestForFundsModel
import tj.RequestsForFundsPresenter

/**
 * The rows of the requests for funds; a pending received request is accepted or denied through
 * the list's presenter.
 */
class RequestsForFundsAdapter(
    private val presenter: RequestsForFundsPresenter,
    private val translate: TranslateModel?,
    private val received: Boolean
) : RecyclerView.Adapter<RequestsForFundsAdapter.Holder>() {

    var items: List<RequestForFundsModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: RequestForFundsItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RequestForFundsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val request = items[position]
        holder.binding.setTranslate(translate)
        // received is fixed for the adapter, so every row of this list gets the same value.
        holder.binding.setReceived(received)
        holder.binding.setRequest(request)
        // The listeners are set again on every bind and replace those of the request a recycled
        // row showed before, so a tap acts on the request now shown.
        holder.binding.btnAccept.setOnClickListener { presenter.accept(request) }
        holder.binding.btnDeny.setOnClickListener { presenter.deny(request) }
    }
}
