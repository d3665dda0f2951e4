/*
 * Shows one news article with its title taken straight from the launching intent's "title" extra.
 * The body is fetched from the "link" extra's URL on a background task, trimmed to the article
 * entry with Jsoup, and rendered as HTML with images loaded through GlideImageGetter. The content
 * container is hidden when the task starts and shown again only after the text is set, so a
 * half-filled layout is never visible. Tapping the back image closes the activity.
 */
package dratalix.com.vitu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dratalix.com.vitu.R;
import dratalix.com.vitu.util.GlideImageGetter;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailActivity extends AppCompatActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.ln_content)
    LinearLayout lnContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        String link = getIntent().getStringExtra("link");
        String title= getIntent().getStringExtra("title");
        tvTitle.setText(title);
        new ParseHtmlTask().execute(link);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private class ParseHtmlTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lnContent.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty when the fetch throws IOException or the selector matches nothing, so
            // onPostExecute then renders empty text.
            String html = "";
            try {
                Document document = Jsoup.connect(params[0]).get();
                if (document != null) {
                    Elements elements = document.select("div#main-content > div.content > article.post-listing > div.post-inner > div.entry");
                    if (elements.first() != null) {
                        // The related-posts section inside the entry is removed so that only the
                        // article body is kept.
                        elements.first().select("section#related_posts").remove();
                        // Move each caption's text onto its own line below the image
                        for (Element el : elements.first().getElementsByTag("figcaption")) {
                            String text = el.text();
                            // append parses its argument as HTML, so the break becomes a real
                            // element ahead of the caption text; a caption "Photo" ends up as
                            // "<br> Photo".
                            el.text("");
                            el.append("<br> "+text);
                            Log.e("content", el.html());
                        }
                        html = elements.first().html();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return html;
        }

        @Override
        protected void onPostExecute(String html) {
            super.onPostExecute(html);
            // Runs on the UI thread after doInBackground returns, and hands the text view to the
            // image getter so it can fill in images for the img tags.
            tvContent.setText(Html.fromHtml(html, new GlideImageGetter(tvContent, getResources(), NewsDetailActivity.this), null));
            lnContent.setVisibility(View.VISIBLE);
        }
    }
}
