/*
 * Spinner adapter over a list of Zemlja: both the closed spinner and each dropdown row use the
 * two-line list layout and show only the item's Naziv in the first text view.
 */
package rs.fenlevik.pttandroidapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class MySpinnerAdapter extends ArrayAdapter<Zemlja> {
    public MySpinnerAdapter(Context context, List<Zemlja> items) {
        super(context, android.R.layout.simple_list_item_2, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView);
    }

    /**
     * Reuses convertView when the list hands one back and inflates only when it is null; text2 is
     * never set, so it stays empty.
     */
    private View initView(int position, View convertView) {
        if (convertView == null)
            convertView = View.inflate(getContext(), android.R.layout.simple_list_item_2, null);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).Naziv);
        return convertView;
    }
}
