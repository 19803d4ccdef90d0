/*
 * Binds each FamilyRequestModel to a row whose binding gets the translations once, when it is
 * inflated, and the request at each bind. The accept and deny buttons send the request's fwr_id to
 * the fragment's presenter, which answers and then reloads the list.
 */
package ij

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.FamilyRequestItemBinding
import rs.posta.app.core.models.TranslateModel
import rs.posta.app.domain.family.FamilyRequestModel
import rs.posta.app.features.main.family.FamilyRequestsFragment

/**
 * Requests to join a family: who asks, and accept or deny.
 */
class FamilyRequestsAdapter(
    private val context: Context,
    private val fragment: FamilyRequestsFragment,
    private val translate: TranslateModel?,
) : RecyclerView.Adapter<FamilyRequestsAdapter.Holder>() {

    var items: List<FamilyRequestModel> = emptyList()
        set(value) {
            field = value
            // No diff is computed, so each assignment rebinds every row.
            notifyDataSetChanged()
        }

    class Holder(val binding: FamilyRequestItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FamilyRequestItemBinding.inflate(LayoutInflater.from(context), parent, false).apply { translateModel = translate })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val request = items[position]
        holder.binding.request = request
        // Listeners are set again at every bind, so a recycled row answers for the request it now
        // shows.
        holder.binding.btnAccept.setOnClickListener { fragment.presenter.respond(request.fwr_id, true) }
        holder.binding.btnDeny.setOnClickListener { fragment.presenter.respond(request.fwr_id, false) }
    }
}
