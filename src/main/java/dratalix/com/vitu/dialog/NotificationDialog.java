/*
 * Shows a queue of notifications one per page in a swipeable pager, with a "position/total"
 * counter and two buttons that act on the page in view. Each button, and the adapter's own cancel
 * callback, follows the same sequence: report the item to the caller's callback, remove it from
 * the adapter, then either close the dialog when nothing is left or refresh the counter. The
 * adapter is only created in onCreate, so addNoti, getListNoti and removeNoti rely on the dialog
 * having been created first. The back key closes the dialog only while cancelling is left on
 * through setCancel.
 */
package dratalix.com.vitu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.adapter.NotificationPagerAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.NotificationModel;

import java.util.ArrayList;

public class NotificationDialog extends Dialog {
    @BindView(R.id.vp_notification) ViewPager vpNotification;
    @BindView(R.id.tv_num_notification) TextView tvNumNotification;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_read) TextView tvRead;
    private NotificationPagerAdapter mPagerAdapter;
    private Context context;
    private MainActivity mainActivity;
    /**
     * Whether the back key may close the dialog; true until setCancel(false) is called.
     */
    private boolean isCancel = true;

    private MyOnClickItem onClickCancelItem;
    private MyOnClickItem onClickReadItem;

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setOnClickCancelItem(MyOnClickItem onClickCancelItem) {
        this.onClickCancelItem = onClickCancelItem;
    }

    public void setOnClickReadItem(MyOnClickItem onClickReadItem) {
        this.onClickReadItem = onClickReadItem;
    }

    public NotificationDialog(Context context, MainActivity mainActivity){
        super(context);
        this.context = context;
        this.mainActivity = mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set; the transparent background lets the layout draw its own frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_notification);
        // Binding runs after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before removal, so it receives the item still shown on the
                // current page together with its index.
                onClickCancelItem.onClickItem(view, mPagerAdapter.getListNoti().get(vpNotification.getCurrentItem()), vpNotification.getCurrentItem());
                mPagerAdapter.removeNoti(vpNotification.getCurrentItem());
                if(mPagerAdapter.getListNoti().size() == 0){
                    cancel();
                }
                else{
                    // The counter is one-based: if the pager now sits on index 0 with 2 items
                    // left, it reads "1/2".
                    tvNumNotification.setText((vpNotification.getCurrentItem() + 1) + "/" + mPagerAdapter.getListNoti().size());
                }
            }
        });
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the cancel button, but the item is reported through the read
                // callback.
                onClickReadItem.onClickItem(view, mPagerAdapter.getListNoti().get(vpNotification.getCurrentItem()), vpNotification.getCurrentItem());
                mPagerAdapter.removeNoti(vpNotification.getCurrentItem());
                if(mPagerAdapter.getListNoti().size() == 0){
                    cancel();
                }
                else{
                    tvNumNotification.setText((vpNotification.getCurrentItem() + 1) + "/" + mPagerAdapter.getListNoti().size());
                }
            }
        });
        // The adapter is created after the click listeners are attached; those listeners read it
        // only when tapped, by which time it is set.
        mPagerAdapter = new NotificationPagerAdapter(context);
        vpNotification.setAdapter(mPagerAdapter);
        tvNumNotification.setText((vpNotification.getCurrentItem() +1) + "/" + mPagerAdapter.getListNoti().size());
        vpNotification.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swiping; position is zero-based, so the third
                // page shows "3/total".
                tvNumNotification.setText((position +1) + "/" + mPagerAdapter.getListNoti().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Cancel requests raised from inside a page carry their own position, which may differ
        // from the page in view; the counter still uses the pager's current item.
        mPagerAdapter.setOnCancelNoti(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                onClickCancelItem.onClickItem(view, object, position);
                mPagerAdapter.removeNoti(position);
                tvNumNotification.setText((vpNotification.getCurrentItem() + 1) + "/" + mPagerAdapter.getListNoti().size());
                if(mPagerAdapter.getListNoti().size()==0){
                    cancel();
                }
            }
        });
    }

    public void addNoti(NotificationModel notificationModel){
        // Only the total changes here, since the shown page stays the same; for example, "1/3"
        // becomes "1/4".
        mPagerAdapter.addNoti(notificationModel);
        tvNumNotification.setText((vpNotification.getCurrentItem() + 1) + "/" + mPagerAdapter.getListNoti().size());
    }

    public ArrayList<NotificationModel> getListNoti(){
        return mPagerAdapter.getListNoti();
    }

    /**
     * Removes the item with this transaction id, if any, and closes the dialog once the list is
     * empty.
     */
    public void removeNoti(String idTransaction){
        mPagerAdapter.removeNoti(idTransaction);
        if(mPagerAdapter.getListNoti().size() == 0){
            cancel();
        }
        else{
            tvNumNotification.setText((vpNotification.getCurrentItem() + 1) + "/" + mPagerAdapter.getListNoti().size());
        }
    }

    @Override
    public void onBackPressed() {
        // With isCancel false the back key is ignored and the dialog stays open.
        if(isCancel)
            super.onBackPressed();
    }
}
