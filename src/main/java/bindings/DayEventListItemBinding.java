/*
 * Fills one appointment row's start and end texts from the Event given to setEvent. setEvent
 * stores the event and calls invalidateAll, and executeBindings then writes both texts.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rs.fenlevik.pttandroidapp.R;
import rs.posta.app.domain.identification.Event;

/**
 * Binding of layout/day_event_list_item: one free appointment (its start and end).
 */
public class DayEventListItemBinding extends BaseBinding {
    public final TextView tvStart;
    public final TextView tvEnd;
    private Event event;

    public DayEventListItemBinding(View root) {
        super(root);
        tvStart = root.findViewById(R.id.tv_start);
        tvEnd = root.findViewById(R.id.tv_end);
    }

    public static DayEventListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DayEventListItemBinding(inflateRoot(inflater, R.layout.day_event_list_item, parent, attachToParent));
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Both dates are shown as getStartDate and getEndDate return them, with no formatting
        // here; a null event blanks both texts.
        tvStart.setText(event == null ? "" : event.getStartDate());
        tvEnd.setText(event == null ? "" : event.getEndDate());
    }
}
