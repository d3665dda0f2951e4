/*
 * Lists ratings in a RecyclerView, one row per Rate, holding the list by reference.
 * onCreateViewHolder inflates a row, and its ViewHolder binds the views at once. onBindViewHolder
 * then writes the rating number with its date, and sets five star images from the star count.
 * setData swaps in a new list and redraws every row.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.model.Rate;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    /**
     * Must not be null, since getItemCount calls size on it; setData replaces the reference
     * instead of copying.
     */
    private ArrayList<Rate> rates;
    private Context context;

    public RatingAdapter(ArrayList<Rate> rates, Context context) {
        this.rates = rates;
        this.context = context;
    }

    public void setData(ArrayList<Rate> rates) {
        this.rates = rates;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RatingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatingAdapter.ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps showing whatever row it showed
        // before.
        Rate rate = rates.get(position);
        if (rate != null) {
            // For rating number 2 the text reads "Lần 2: " followed by the time in a 24-hour
            // dd/MM/yyyy HH:mm:ss pattern.
            String strNumRating = "Lần "+ rate.getNumberRating()+ ": "+ Utils.convertDate(String.valueOf(rate.getTimeRating()),"dd/MM/yyyy HH:mm:ss");
            holder.tvNum.setText(strNumRating);
            // Every branch sets all five images, because a recycled holder would otherwise keep
            // stars from an earlier row; e.g. 3 gives three filled stars and two gray outlines.
            if(rate.getStar() == 1){
                holder.star1.setImageResource(R.drawable.ic_star_24dp);
                holder.star2.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star3.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star4.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star5.setImageResource(R.drawable.ic_star_border_gray_24dp);
            }else if(rate.getStar() == 2){
                holder.star1.setImageResource(R.drawable.ic_star_24dp);
                holder.star2.setImageResource(R.drawable.ic_star_24dp);
                holder.star3.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star4.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star5.setImageResource(R.drawable.ic_star_border_gray_24dp);
            }else if(rate.getStar() == 3){
                holder.star1.setImageResource(R.drawable.ic_star_24dp);
                holder.star2.setImageResource(R.drawable.ic_star_24dp);
                holder.star3.setImageResource(R.drawable.ic_star_24dp);
                holder.star4.setImageResource(R.drawable.ic_star_border_gray_24dp);
                holder.star5.setImageResource(R.drawable.ic_star_border_gray_24dp);
            }else if(rate.getStar() == 4){
                holder.star1.setImageResource(R.drawable.ic_star_24dp);
                holder.star2.setImageResource(R.drawable.ic_star_24dp);
                holder.star3.setImageResource(R.drawable.ic_star_24dp);
                holder.star4.setImageResource(R.drawable.ic_star_24dp);
                holder.star5.setImageResource(R.drawable.ic_star_border_gray_24dp);
            }else {
                holder.star1.setImageResource(R.drawable.ic_star_24dp);
                holder.star2.setImageResource(R.drawable.ic_star_24dp);
                holder.star3.setImageResource(R.drawable.ic_star_24dp);
                holder.star4.setImageResource(R.drawable.ic_star_24dp);
                holder.star5.setImageResource(R.drawable.ic_star_24dp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * Views are bound once, when the holder is created, and reused for every row it is recycled
     * into.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ln_star)
        LinearLayout lnStar;
        @BindView(R.id.star_1)
        ImageView star1;
        @BindView(R.id.star_2)
        ImageView star2;
        @BindView(R.id.star_3)
        ImageView star3;
        @BindView(R.id.star_4)
        ImageView star4;
        @BindView(R.id.star_5)
        ImageView star5;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
