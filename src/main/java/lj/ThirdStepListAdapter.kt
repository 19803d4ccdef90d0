/*
 * Shows appointments in a RecyclerView and shares the choice with the fragment's presenter. A tap
 * stores the event in selectedEvent, shows the next button and redraws every row, so only the row
 * equal to the stored choice is marked selected.
 */
package lj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.DayEventListItemBinding
import rs.posta.app.domain.identification.Event
import rs.posta.app.features.main.identification.ThirdStepFragment

/** The free appointments; tapping one chooses it and shows the next button. */
class ThirdStepListAdapter(private val fragment: ThirdStepFragment) : RecyclerView.Adapter<ThirdStepListAdapter.Holder>() {

    var items: List<Event> = emptyList()
        set(value) {
            field = value
            // Any new list, even an equal one, rebinds every row, because nothing is diffed.
            notifyDataSetChanged()
        }

    class Holder(val binding: DayEventListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DayEventListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = items[position]
        holder.binding.event = event
        // The row is compared with equals against the presenter's choice, so after a reload an
        // equal event stays marked.
        holder.binding.root.isSelected = fragment.presenter.selectedEvent == event
        holder.binding.root.setOnClickListener {
            fragment.presenter.selectedEvent = event
            fragment.binding.btnNext.visibility = View.VISIBLE
            // A full redraw is needed so the row chosen before loses its mark.
            notifyDataSetChanged()
        }
    }
}
