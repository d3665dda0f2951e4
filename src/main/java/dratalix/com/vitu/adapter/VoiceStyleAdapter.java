/*
 * Lists Voice entries in a RecyclerView and forwards taps on an entry's text to a MyOnClickItem
 * listener. Rows inflate item_dialog, and the holder binds its text and check views when created.
 * Each bind sets the voice name and attaches a new click listener, which passes the tapped view,
 * the voice and its position. setMyOnClickItem must be called before the first tap.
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
import dratalix.com.vitu.model.Voice;

import java.util.ArrayList;

public class VoiceStyleAdapter extends RecyclerView.Adapter<VoiceStyleAdapter.ViewHolder> {
    private ArrayList<Voice> objects;
    private Context context;
    private MyOnClickItem myOnClickItem;


    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    /**
     * The list must be non-null for getItemCount, even though onBindViewHolder checks it for null.
     */
    public VoiceStyleAdapter(ArrayList<Voice> voices, Context context) {
        this.objects = voices;
        this.context = context;
    }

    @NonNull
    @Override
    public VoiceStyleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog, parent, false);
        return new VoiceStyleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceStyleAdapter.ViewHolder holder, final int position) {
        if (objects != null) {
            holder.tvContent.setText(objects.get(position).getName());
            // The listener is replaced on every bind and captures the position at bind time, so a
            // later list change without a rebind reports a stale index.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // myOnClickItem is read only at tap time, so it can be set after binding but
                    // before any click.
                    myOnClickItem.onClickItem(v, objects.get(position), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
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
