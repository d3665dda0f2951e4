/*
 * Shows one News item's image, title and content. newInstance stores the item as a Serializable
 * argument under "NEWS_DETAIL", and onCreateView reads it back after binding the views, then fills
 * them through setupDetail. When the arguments or the stored item are missing, the views are left
 * as the layout defines them and only a log line is written.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.model.News;

public class NewsDetailFragment extends Fragment {

    private News news;
    private Context context;
    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_news)
    ImageView imgNews;

    /**
     * Passing the item through arguments rather than a field means the framework hands it back
     * when it recreates the fragment.
     */
    public static NewsDetailFragment newInstance(News news) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_DETAIL", news);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        if (getArguments() != null) {
            news = (News) getArguments().getSerializable("NEWS_DETAIL");
            if (news == null) {
                Log.e("Loi null history", "1111");
            } else {
                setupDetail(news);
            }
        } else {
            Log.e("Loi null Argument", "history 12121212");
        }

        return view;
    }

    private void setupDetail(News news) {
        // The image path is relative, so it is prefixed with the server URL; an empty path skips
        // loading, and imgNews keeps whatever the layout gives it.
        if (!news.getLinkIMG().equals("")){
            String url = Common.URL_SERVER+news.getLinkIMG();
            Glide.with(context).load(url).into(imgNews);
        }
        tvTitle.setText(news.getNameADS());
        tvContent.setText(news.getContent());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so nothing should touch them after the view is destroyed.
        unbinder.unbind();
    }
}
