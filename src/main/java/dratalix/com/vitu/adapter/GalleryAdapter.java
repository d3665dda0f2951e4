/*
 * Shows ImageUpload pictures as square cells, loading each one from its path with Glide. The cell
 * size is fixed at construction from the activity's width, and every bound image view gets the
 * same layout params. In single-select mode a cell hides its choice marker and reports taps to the
 * listener set through setOnItemClick, passing a null view, the tapped item and its position. In
 * multi-select mode binding only resizes the cell.
 */
package dratalix.com.vitu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.ImageUpload;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private ArrayList<ImageUpload> listImage;
    private MainActivity activity;
    private boolean isMultiSelect;
    private RelativeLayout.LayoutParams layoutParams;
    private int width;
    MyOnClickItem onItemClick;

    public void setOnItemClick(MyOnClickItem onItemClick) {
        this.onItemClick = onItemClick;
    }

    public GalleryAdapter(MainActivity activity, ArrayList<ImageUpload> listImage, boolean isMultiSelect) {
        this.listImage = listImage;
        this.activity = activity;
        this.isMultiSelect = isMultiSelect;

        // This makes four columns: 10dp is subtracted, then the rest is divided by four. For
        // example, a width of 1080 px with 10dp converting to 30 px gives (1080 - 30) / 4 = 262 px
        // per side after integer division.
        width = (activity.width - Utils.ConvertDpToPixel(activity, 10)) / 4;
        layoutParams = new RelativeLayout.LayoutParams(width, width);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_gallery, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // One shared params object is used for every cell, so all cells stay the same square size.
        viewHolder.imvItemGrid.setLayoutParams(layoutParams);
        viewHolder.imvItemGrid.invalidate();

        if (listImage != null && !isMultiSelect) {
            Glide.with(activity.getApplicationContext()).
                    load(listImage.get(i).getPathImg()).into(viewHolder.imvItemGrid);
            viewHolder.tvChoose.setVisibility(View.GONE);
            viewHolder.imvItemGrid.setOnClickListener(view -> {
                // The listener must be set before any tap; it receives the position captured at
                // this bind.
                onItemClick.onClickItem(null, listImage.get(i), i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return listImage.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_item_grid)
        ImageView imvItemGrid;
        @BindView(R.id.tv_choose)
        ImageView tvChoose;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
