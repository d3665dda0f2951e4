/*
 * A BaseAdapter with exactly one item, whose view is a freshly inflated slider TextView showing
 * the text "1".
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dratalix.com.vitu.R;

public class TransformerAdapter extends BaseAdapter {
    private Context mContext;

    public TransformerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, whatever position or data exists.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 1 for every position, which getView turns into the text "1".
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // create a new TextView for each item referenced by the Adapter
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // A new view is inflated on each call, with convertView ignored; with a null root,
            // layout params from item_slider's root are not applied.
            textView = (TextView) inflater.inflate(R.layout.item_slider, null);
            textView.setText(getItem(position).toString());

        return textView;
    }

}
