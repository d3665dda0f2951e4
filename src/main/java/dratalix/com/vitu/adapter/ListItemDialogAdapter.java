/*
 * Shows a list of City, ClassLearn or Subject objects in item_dialog rows. onCreateViewHolder
 * makes the holders, and onBindViewHolder fills each one by testing the item's runtime type. The
 * listener field is read only when a tap happens, so it may be set after the adapter is attached.
 * setObjects replaces the backing list and redraws every row.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Subject;

import java.util.ArrayList;

/**
 * Lists cities, classes or subjects by name, with a tick on those whose isChecked is set. A tap
 * hands the item and its position in the shown list to myOnClickItem.
 */
public class ListItemDialogAdapter extends RecyclerView.Adapter<ListItemDialogAdapter.ViewHolder> {
    /**
     * Wildcard list, so any element type is accepted. Items of a type other than the three tested
     * get no text set and no tick.
     */
    private ArrayList<?> objects;
    private MyOnClickItem myOnClickItem;

    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    /**
     * The list is held by reference, not copied. Changes the caller makes to it appear once the
     * adapter is notified.
     */
    public ListItemDialogAdapter(ArrayList<?> objects, Context context) {
        this.objects = objects;
    }

    public void setObjects(ArrayList<?> objects) {
        this.objects = objects;
        // Redraws every row, since positions in the new list have no relation to the old ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // item and position are final so the click listener created below captures this bind's
        // values.
        final Object item = objects.get(position);
        // Starts false, so ClassLearn rows always hide the tick and a reused row that was ticked
        // for an earlier item is reset.
        boolean checked = false;
        if (item instanceof City) {
            holder.tvContent.setText(((City) item).getUnit());
            checked = ((City) item).isChecked;
        } else if (item instanceof ClassLearn) {
            holder.tvContent.setText(((ClassLearn) item).getName());
        } else if (item instanceof Subject) {
            holder.tvContent.setText(((Subject) item).getNameSubject());
            checked = ((Subject) item).isChecked;
        }
        // GONE rather than INVISIBLE, so an unticked row gives the tick no space.
        holder.icCheck.setVisibility(checked ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind. It replaces the one left by the item this recycled
        // row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickItem != null)
                    myOnClickItem.onClickItem(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // objects must not be null here. An empty list shows no rows.
        return objects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ic_check)
        ImageView icCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
