/*
 * Connects MainFragment's annotated fields to the views of an inflated layout and releases them
 * again. The constructor looks up each view by id in the given root and assigns it to the
 * fragment's package-visible field. unbind nulls those same fields so the destroyed view tree can
 * be released. MainFragment calls unbind from onDestroyView, after which code using these fields
 * must handle null.
 */
package dratalix.com.vitu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

import me.relex.circleindicator.CircleIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout has to contain all eleven views.
    target.imageBanner1 = Utils.findRequiredViewAsType(source, R.id.image_banner_1, "field 'imageBanner1'", ImageView.class);
    target.imageBanner2 = Utils.findRequiredViewAsType(source, R.id.image_banner_2, "field 'imageBanner2'", ImageView.class);
    target.imageBanner3 = Utils.findRequiredViewAsType(source, R.id.image_banner_3, "field 'imageBanner3'", ImageView.class);
    target.imageBanner4 = Utils.findRequiredViewAsType(source, R.id.image_banner_4, "field 'imageBanner4'", ImageView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.lnBannerAds = Utils.findRequiredViewAsType(source, R.id.ln_banner_ads, "field 'lnBannerAds'", LinearLayout.class);
    target.flDetailNews = Utils.findRequiredViewAsType(source, R.id.fl_detail_news, "field 'flDetailNews'", FrameLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.imageSlide = Utils.findRequiredViewAsType(source, R.id.image_slide, "field 'imageSlide'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a call that throws partway through still counts as unbound.
    this.target = null;

    target.imageBanner1 = null;
    target.imageBanner2 = null;
    target.imageBanner3 = null;
    target.imageBanner4 = null;
    target.rvNews = null;
    target.lnBannerAds = null;
    target.flDetailNews = null;
    target.pager = null;
    target.indicator = null;
    target.imageSlide = null;
    target.tvNews = null;
  }
}
