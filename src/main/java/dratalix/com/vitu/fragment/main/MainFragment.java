/*
 * Shows a home screen with an auto-advancing ad slider, four fixed banner slots and a two-column
 * grid of news items scraped from a web page. onCreateView sizes the pager and banner area,
 * records today's date, then starts two independent asynchronous loads: a Volley JSON request
 * whose result feeds initSliderBanner and initBanner, and a ParseHtmlTask whose article list fills
 * the grid. Banner selection reads the date fields set by setUpTime, so that call has to come
 * before the request. A Timer drives the slider through a main-thread Handler, and onDestroyView
 * cancels the timer and the task before the bound views are released.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.activity.NewsDetailActivity;
import dratalix.com.vitu.adapter.MyAdapterSlider;
import dratalix.com.vitu.adapter.NewsAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.BannerAds;
import dratalix.com.vitu.model.DataAds;
import dratalix.com.vitu.model.News;
import dratalix.com.vitu.model.SlideAds;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;
import dratalix.com.vitu.util.SpacesItemDecoration;
import dratalix.com.vitu.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainFragment extends Fragment {

    @BindView(R.id.image_banner_1)
    ImageView imageBanner1;
    @BindView(R.id.image_banner_2)
    ImageView imageBanner2;
    @BindView(R.id.image_banner_3)
    ImageView imageBanner3;
    @BindView(R.id.image_banner_4)
    ImageView imageBanner4;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.ln_banner_ads)
    LinearLayout lnBannerAds;
    @BindView(R.id.fl_detail_news)
    FrameLayout flDetailNews;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.image_slide)
    ImageView imageSlide;
    @BindView(R.id.tv_news)
    TextView tvNews;
    /**
     * Set in onCreateView and used by the Volley callback, the AsyncTask and Glide calls, which
     * may all run well after view creation.
     */
    private Context context;
    private MainActivity mainActivity;
    private StaggeredGridLayoutManager layoutManager;
    private NewsAdapter newsAdapter;
    private NewsDetailFragment newsDetailFragment;
    /**
     * Holds the last parsed ad response; it is null until the JSON request succeeds.
     */
    private DataAds dataAds;
    /**
     * Static, so the slider position is shared by every MainFragment instance and survives view
     * recreation until Update wraps it back to 0.
     */
    private static int currentPage = 0;
    private Timer swipeTimer;
    private ParseHtmlTask parseHtmlTask;

    private Calendar calendar;
    /**
     * Today's year, 1-based month and day, captured once per onCreateView and compared against
     * each banner's end date.
     */
    private int currentY, currentM, currentD;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, v);
        mainActivity = MainActivity.mainActivity;
        context = getContext();

        // Gives the slider a 16:9 box from the width value on MainActivity, using integer
        // division: a width of 1080 gives 1080 * 9 / 16 = 607.
        pager.getLayoutParams().height = mainActivity.width * 9 / 16;
        // The banner block is made as tall as it is wide, for a square area holding the four
        // banner images.
        lnBannerAds.getLayoutParams().height = mainActivity.width;

        // Must run before getDataFromSV, because initBanner calls checkTimeBanner, which compares
        // against the fields filled here.
        setUpTime();

        parseHtmlTask = new MainFragment.ParseHtmlTask();

        // Both loads are asynchronous and finish in either order; each one writes to separate
        // views.
        getDataFromSV();

        parseHtmlTask.execute(Common.URL_NEWS);

        return v;
    }

    private void setUpTime() {
        calendar =Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentY = calendar.get(Calendar.YEAR);
        currentM = calendar.get(Calendar.MONTH) + 1;  // Calendar.MONTH is zero-based
        currentD = calendar.get(Calendar.DATE);
    }

    // Returns true when the current date is past the given "d/m/y" end date
    private boolean checkTimeBanner(String time) {
        // Any failure, such as a null string or fewer than three "/" parts, is caught and returns
        // false, so a banner with an unreadable end date counts as not expired and can still be
        // shown.
        try{
            String[] s = time.split("/");
            int y = Integer.parseInt(s[2]);
            int m = Integer.parseInt(s[1]);
            int d = Integer.parseInt(s[0]);

            Log.e("loi checkTimeBanner", time + "   -->y: " + y + "   -->m: " + m + "   -->d: " + d);
            Log.e("current current", "   -->y: " + currentY + "   -->m: " + currentM + "   -->d: " + currentD);

            // Compares year, then month, then day, and stops at the first field that differs. When
            // year and month match, only the days decide, and an end day equal to today gives
            // false, so a banner stays live through its last day.
            if (currentY != y) {
                return currentY > y;
            }else if (currentM != m){
                return currentM > m;
            }else
                return currentD > d;
        }catch (Exception e) {
            Log.e("loi checkTimeBanner", " -->checkTimeBanner: " + e.toString());
            return false;
        }
    }

    private void getDataFromSV() {

        // Volley delivers both listeners on the main thread, so the handlers below can touch views
        // and create a Handler bound to the main looper.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Common.URL_GET_DATA_ADS, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .create();

                try {
                    // If parsing fails, or the slide or banner section is missing, the exception
                    // is logged and the dialog is closed in the catch below.
                    dataAds = gson.fromJson(response.toString(), DataAds.class);

                    // Both sections must parse before the loading dialog is hidden on this path;
                    // an exception from either one ends up in the catch.
                    if (dataAds != null) {
                        initSliderBanner(dataAds.getSlide().getList());
                        Log.e("111111111", " -->initBanner : " + dataAds.getBanner().getList().toString());
                        initBanner(dataAds.getBanner().getList());
                        mainActivity.hideDialog();

                    } else {
                        Log.e("0000000", " -->initSliderBanner : " + "nulllllllll");
                    }

                }catch (Exception e) {
                    Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.getMessage());
                    mainActivity.hideDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mainActivity.hideDialog();
                Log.e("Dev ", "onErrorResponse get data");
            }
        });
        CustomVolleyRequestQueue.getInstance(context).getRequestQueue().add(request);;
    }

    /**
     * Keeps only slides with a non-empty ad id. If any remain, they go into the pager with an
     * indicator and a 3-second auto-advance; otherwise, or when the list is null or empty, the
     * pager is hidden and the logo is shown in its place.
     */
    private void initSliderBanner(ArrayList<SlideAds> datas) {
        if( datas != null && datas.size() != 0) {

            ArrayList<SlideAds> list = new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).getIdAds() != null && !datas.get(i).getIdAds().isEmpty()){
                    list.add(datas.get(i));
                }
            }

            if(list.size() > 0){

                final MyAdapterSlider viewPagerAdapter = new MyAdapterSlider(context,list);
                pager.setAdapter(viewPagerAdapter);
                indicator.setViewPager(pager);
                viewPagerAdapter.setMyOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View v, Object item, int position) {
                        String url = (String)item;

                    }
                });

                // Created on the main thread, so runnables posted to it from the Timer thread run
                // where the pager may be changed.
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        // Wraps the shared page counter: with three slides, the ticks show pages
                        // 0, 1 and 2, and the fourth tick resets the counter to 0.
                        if (currentPage >= list.size()) {
                            currentPage = 0;
                        }
                        // A tick posted before onDestroyView cancelled the timer can still run with
                        // pager unbound. This check keeps Update from touching it.
                        if (pager != null) {
                            // Uses the value from before the increment, so the counter always
                            // points at the next page to show.
                            pager.setCurrentItem(currentPage++, true);
                        }
                    }
                };

                // The Timer thread cannot touch views, so each tick, first at 3000 ms and then
                // every 3000 ms, only posts Update to the handler. onDestroyView cancels this
                // timer.
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(Update);
                    }
                }, 3000, 3000);
            }else {
                pager.setVisibility(View.GONE);
                imageSlide.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.logo_main).into(imageSlide);
            }
        }else {
            pager.setVisibility(View.GONE);
            imageSlide.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.logo_main).into(imageSlide);
        }
    }

    /**
     * Fills the four banner slots from the server list. Entries with a null ad id are dropped,
     * then an entry is used only if it has not expired and its id is not the literal text "null".
     * Its location, 1 to 4, picks the slot, and the isSet flags make the first usable entry for
     * each slot win. Later entries for a filled slot and locations outside 1 to 4 are ignored.
     */
    private void initBanner(ArrayList<BannerAds> datas) {

        boolean isSet1 = false;
        boolean isSet2 = false;
        boolean isSet3 = false;
        boolean isSet4 = false;
        if( datas != null && datas.size() > 0) {

            Log.e("12121212 7", " -->initSliderBanner : ");

            ArrayList<BannerAds> list = new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                if(datas.get(i).getIdAds() != null){
                    list.add(datas.get(i));
                }
            }

            Log.e("23232323 7", " -->initSliderBanner : " + list.size());

            if(list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null  && !checkTimeBanner(list.get(i).getTimeEnd()) && !list.get(i).getIdAds().equals("null")) {
                        Log.e("676767676 7", " -->initSliderBanner : " + list.get(i).toString());

                        if (list.get(i).getLocation() == 1 && !isSet1) {
                            Glide.with(context).load(Common.URL_SERVER + list.get(i).getLinkIMG()).into(imageBanner1);
                            // The index is copied into a final local so the click listener can
                            // read the entry later; the list itself is effectively final and is
                            // captured the same way.
                            final int finalI = i;
                            imageBanner1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToUrl(list.get(finalI).getLinkADS());
                                }
                            });
                            isSet1 = true;
                        } else if (list.get(i).getLocation() == 2 && !isSet2) {
                            Glide.with(context).load(Common.URL_SERVER + list.get(i).getLinkIMG()).into(imageBanner2);
                            final int finalI = i;
                            imageBanner2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToUrl(list.get(finalI).getLinkADS());
                                }
                            });
                            isSet2 = true;
                        } else if (list.get(i).getLocation() == 3 && !isSet3) {
                            Glide.with(context).load(Common.URL_SERVER + list.get(i).getLinkIMG()).into(imageBanner3);
                            final int finalI = i;
                            imageBanner3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToUrl(list.get(finalI).getLinkADS());
                                }
                            });
                            isSet3 = true;
                        } else if (list.get(i).getLocation() == 4 && !isSet4) {
                            Glide.with(context).load(Common.URL_SERVER + list.get(i).getLinkIMG()).into(imageBanner4);
                            final int finalI = i;
                            imageBanner4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToUrl(list.get(finalI).getLinkADS());
                                }
                            });
                            isSet4 = true;
                        }
                    }
                }
            }
        }

        // Any slot no usable entry reached, including every slot when the list is null or empty,
        // gets the placeholder ad drawable.
        if(!isSet1) Glide.with(context).load(R.drawable.ads).into(imageBanner1);
        if(!isSet2)  Glide.with(context).load(R.drawable.ads).into(imageBanner2);
        if(!isSet3)  Glide.with(context).load(R.drawable.ads).into(imageBanner3);
        if(!isSet4)  Glide.with(context).load(R.drawable.ads).into(imageBanner4);

    }

    private void initRecycler(ArrayList<News> articles) {

        if(articles == null || articles.size() == 0) {
            tvNews.setVisibility(View.VISIBLE);
            rvNews.setVisibility(View.GONE);

        }else {
            newsAdapter = new NewsAdapter(context, articles);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvNews.setLayoutManager(layoutManager);
            rvNews.setAdapter(newsAdapter);
            rvNews.setNestedScrollingEnabled(false);

            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(Utils.ConvertDpToPixel(context, 4), false, 1);
            rvNews.addItemDecoration(itemDecoration);

            newsAdapter.setMyOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View v, Object item, int position) {

                    News objNews = (News) item;
                    if (objNews != null) {

                        replaceNewsDetailFragment(objNews);

                    }
                }
            });
        }
    }

    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            uriUrl = Uri.parse("http://" + url);
        }

        Intent intent = new Intent (Intent.ACTION_VIEW, uriUrl);

        // Starts the view intent only when some activity can handle it, since startActivity throws
        // when none can.
        if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Does nothing while a detail is already showing, so at most one NewsDetailFragment occupies
     * the container. commitAllowingStateLoss lets the transaction run even after the activity
     * state has been saved.
     */
    public void replaceNewsDetailFragment(News objNews) {
        if (flDetailNews.getVisibility() == View.GONE) {
            newsDetailFragment = NewsDetailFragment.newInstance(objNews);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_detail_news, newsDetailFragment).commitAllowingStateLoss();
            flDetailNews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The container only becomes visible through replaceNewsDetailFragment, which also sets
     * newsDetailFragment, so the fragment passed to remove is the last one shown.
     */
    public void removeNewsDetailFragment () {
        if (flDetailNews.getVisibility() == View.VISIBLE) {
            getChildFragmentManager().beginTransaction().remove(newsDetailFragment).commitAllowingStateLoss();
            flDetailNews.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when no usable slides arrived, since initSliderBanner creates it only
        // in that case.
        if (swipeTimer != null) swipeTimer.cancel();
        // A cancelled AsyncTask does not get onPostExecute, so the task cannot reach views that
        // unbind is about to clear.
        parseHtmlTask.cancel(true);
        // Sets every bound view field to null, which is why Update checks pager for null.
        unbinder.unbind();
    }

    /**
     * Returns true while the detail container is visible and false otherwise; the caller decides
     * what to do with the result.
     */
    public boolean onBackPressed() {
        if (flDetailNews.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Downloads the page named by the first argument on a background thread and turns each
     * matching article block into a News object. The list is then shown in the grid on the main
     * thread.
     */
    private class ParseHtmlTask extends AsyncTask<String, Void, ArrayList<News>> {

        @Override
        protected ArrayList<News> doInBackground(String... strings) {
            ArrayList<News> list = new ArrayList<>();
            String url = strings[0];

            try {
                // An IOException from the fetch is caught below, and the list returned then holds
                // whatever was added before the failure, which is empty if the fetch itself
                // failed.
                Document doc = Jsoup.connect(url).get();
                if(doc != null) {
                    Elements elements = doc.select("div#main-content > div.content > div.post-listing > article.item-list");

                    for (Element element : elements){

                        News news = new News();

                        // Each part is looked up on its own, so a block missing a title, image,
                        // date or entry still becomes a News object, just with those fields unset.
                        Element title = element.getElementsByTag("h2").first();
                        Element date = element.getElementsByClass("tie-date").first();
                        Element thumbnail = element.getElementsByClass("post-thumbnail").first();
                        Element image = thumbnail != null ? thumbnail.getElementsByTag("img").first() : null;
                        Element content = element.getElementsByClass("entry").first();

                        // The article link is the first anchor inside the h2 title, so no title
                        // means no link.
                        Element link = title != null ? title.getElementsByTag("a").first() : null;

                        if(title != null) news.setNameADS(title.text());
                        if(image !=null) news.setLinkIMG(image.attr("src"));
                        if(content !=null) news.setContent(content.text());
                        if(link !=null) news.setLinkContent(link.attr("href"));

                        list.add(news);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onPostExecute(final ArrayList<News> articles) {
            super.onPostExecute(articles);

            // Builds a two-column vertical staggered grid over the parsed list; an empty list
            // still gets an adapter, leaving the grid with no items.
            newsAdapter = new NewsAdapter(context, articles);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvNews.setLayoutManager(layoutManager);
            rvNews.setAdapter(newsAdapter);
            rvNews.setNestedScrollingEnabled(false);

            // Adds 4 dp of spacing, converted to pixels for this device, around the grid items.
            SpacesItemDecoration itemDecoration = new SpacesItemDecoration(Utils.ConvertDpToPixel(context, 4), false, 1);
            rvNews.addItemDecoration(itemDecoration);

            newsAdapter.setMyOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View v, Object item, int position) {

                    News objNews = (News) item;
                    if (objNews != null) {

                        replaceNewsDetailFragment(objNews);

                    }
                }
            });
            newsAdapter.setMyOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View v, Object item, int position) {
                    News objNews = (News) item;

                    if (objNews != null) {

                        // Opens the article in NewsDetailActivity, passing its link and title
                        // taken from the list at the clicked position.
                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        intent.putExtra("link",articles.get(position).getLinkContent());
                        intent.putExtra("title",articles.get(position).getNameADS());

                        startActivity(intent);

                    }
                }
            });

            rvNews.setAdapter(newsAdapter);
        }

    }
}
