/*
 * String ArrayAdapter whose filter never changes its contents: typing in an attached
 * AutoCompleteTextView leaves the list it was built with untouched.
 */
package rs.fenlevik.pttandroidapp;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

class MyAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
    public MyAutoCompleteAdapter(Context context, int resource, ArrayList<String> items){
        super(context, resource, items);
    }

    @Override
    public Filter getFilter() {
        // Filtering is a no-op, the adapter keeps its items as they are
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Returns empty results (count 0, values null); publishResults ignores them, so no
                // items are replaced and no change is reported.
                return new Filter.FilterResults();
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {

            }
        };
        return myFilter;
    }
}
