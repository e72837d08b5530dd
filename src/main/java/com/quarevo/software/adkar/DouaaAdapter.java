/*
 * Reuses the stock one-line list row and adds the same image on the right of every title.
 * ArrayAdapter still inflates the row and binds its text.
 */
package com.quarevo.software.adkar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// Lists the titles, each with the same image beside it. The drop-down view stays ArrayAdapter's.
public class DouaaAdapter extends ArrayAdapter<String> {

    private final int imageId;

    public DouaaAdapter(Context context, String[] items, int imageId) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is a lone TextView. A recycled convertView
        // comes back with its old drawable, so the drawable is set again on every call.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);
        // The padding is in pixels, not dp, so the gap looks smaller on denser screens.
        row.setCompoundDrawablePadding(8);
        return row;
    }
}
