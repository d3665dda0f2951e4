/*
 * Binds a list of News into item_news_card rows. Each bind sets the title from getNameADS and the
 * description from getContent, and loads getLinkIMG into the thumbnail through Glide. Holders come
 * from onCreateViewHolder and are refilled on every bind, so no row keeps data from its earlier
 * item.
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

import com.bumptech.glide.Glide;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.News;

import java.util.ArrayList;

/**
 * One card per scraped article: its picture, title and summary. A tap hands the News and its
 * position to myOnClickItem.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    /**
     * Used here only for Glide.with, which ties each image load to this context.
     */
    private Context context;
    private ArrayList<News> newsList;
    private MyOnClickItem myOnClickItem;

    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    public NewsAdapter(Context context, ArrayList<News> newsList) {
        this.context = context;
        // The list is kept by reference. Items the caller adds show once the adapter is notified.
        this.newsList = newsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final News news = newsList.get(position);
        holder.tvNewsTitle.setText(news.getNameADS());
        holder.tvNewsDesc.setText(news.getContent());
        // The link is loaded as stored. Unlike MyAdapterSlider, no server prefix is added.
        Glide.with(context).load(news.getLinkIMG()).into(holder.imgNewsThumb);
        // Each bind sets a new listener that captures this bind's news and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickItem != null)
                    myOnClickItem.onClickItem(v, news, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // newsList must not be null.
        return newsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_thumb)
        ImageView imgNewsThumb;
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_news_desc)
        TextView tvNewsDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
