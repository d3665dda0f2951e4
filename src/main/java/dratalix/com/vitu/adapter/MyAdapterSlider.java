/*
 * Feeds a ViewPager with one ImageView per SlideAds entry, loading each picture with Glide from
 * Common.URL_SERVER followed by the entry's image path. Each page is a plain view: instantiateItem
 * adds it to the container and returns it as the page key, isViewFromObject compares that key by
 * identity, and destroyItem removes it.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.SlideAds;

import java.util.ArrayList;

/**
 * One page per slide: its picture from the server. A tap hands the slide's link (linkADS, a String,
 * as the caller reads it) and the position to myOnClickItem.
 */
public class MyAdapterSlider extends PagerAdapter {
    private Context context;
    private ArrayList<SlideAds> slides;
    private MyOnClickItem myOnClickItem;

    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    public MyAdapterSlider(Context context, ArrayList<SlideAds> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        // slides must not be null. Its size at each call sets the page count.
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The stored path is appended to Common.URL_SERVER with no separator added between them.
        Glide.with(context).load(Common.URL_SERVER + slides.get(position).getLinkIMG()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // slides.get(position) runs at tap time, so the link comes from whatever entry is
                // at that index then.
                if (myOnClickItem != null)
                    myOnClickItem.onClickItem(v, slides.get(position).getLinkADS(), position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
