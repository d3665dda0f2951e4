/*
 * Shows a list of notification models as ViewPager pages and counts each one down once a second.
 * The constructor starts a Handler tick that recomputes every item's remaining time, calls
 * notifyDataSetChanged, and reports expired items through onCancelNoti. Because getItemPosition
 * returns POSITION_NONE, each notifyDataSetChanged rebuilds every page through instantiateItem,
 * which writes the current remaining time into the text. The context must be a FragmentActivity,
 * and setOnCancelNoti must be called before any item expires.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;

public class NotificationPagerAdapter extends PagerAdapter {
    /**
     * These fields are rebound by every instantiateItem call, so they always point at the views of
     * the most recently inflated page.
     */
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;

    private MyOnClickItem onCancelNoti;
    private Context mContext;
    /**
     * The list is shared with callers through getListNoti; the tick, the remove methods and the
     * page builder all read this same instance.
     */
    private ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();

    private Handler mainHandler;

    public NotificationPagerAdapter(Context mContext) {
        this.mContext = mContext;

        // new Handler() binds to the Looper of the constructing thread, so the adapter must be
        // built on a thread that has one, normally the main thread.
        mainHandler = new Handler();
        // Every second: refresh remaining times and cancel expired notifications
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tick ends with the screen that shows the dialog (mContext), once it is
                // destroyed; its support FragmentManager tells that on every API level.
                if (((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
                    return;
                }

                if (notificationModelArrayList.size() > 0) {
                    long timeNow = System.currentTimeMillis();

                    // Walking from the last index down means that if the cancel callback removes
                    // item i, the indices still to visit (below i) do not shift.
                    for (int i = notificationModelArrayList.size()-1; i >-1 ; i--) {
                        NotificationModel item = notificationModelArrayList.get(i);
                        if (item != null) {
                            long DeltaTime = timeNow-item.getReceiveTime();
                            // Remaining milliseconds are receive time plus allowed duration minus
                            // now; e.g. received at T with a 60000 ms window, checked at T+15000,
                            // gives 45000.
                            item.setRemainTime((int) (item.getReceiveTime() + item.getTimeTransaction() - System.currentTimeMillis()));
                            // Called once per item, so each page is rebuilt for every item on
                            // every tick.
                            notifyDataSetChanged();
                            // An item counts as expired once elapsed time reaches its allowed
                            // duration; the callback gets a null view, the item and its current
                            // index.
                            if (DeltaTime >= item.getTimeTransaction()){
                                Log.e("Rio >>>>>>>>","ADAPTERRRRR>>>>>>getReceiveTime"+ Utils.convertDate(item.getReceiveTime()+"","dd/MM/yyyy hh:mm:ss"));
                                onCancelNoti.onClickItem(null, item,i);
                            }
                        }
                    }
                }
                // Reposting keeps the tick alive until the check above ends it.
                mainHandler.postDelayed(this, 1000L);
            }
        }, 1000L);
    }

    public void setOnCancelNoti(MyOnClickItem onCancelNoti) {
        this.onCancelNoti = onCancelNoti;
    }


    @Override
    public int getCount() {
        return notificationModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager_notification, container, false);
        ButterKnife.bind(this, view);
        // A null entry still gets an inflated page, but its text views keep their layout defaults.
        if (notificationModelArrayList.get(position) != null) {
            String strSubject = Utils.getSubjectName(Constants.classLearns,notificationModelArrayList.get(position).getSubject());
            String strParentName = "Phụ huynh <font color='blue'>"+ notificationModelArrayList.get(position).getNameParent()+"</font> đang cần tìm gia sư!";
            String strSubjectName = "Môn học: <font color='blue'>"+ strSubject+"</font>";
            String strTotalFee = "Tổng học phí: <font color='blue'>"+ Utils.formatNumberMoney((int) notificationModelArrayList.get(position).getTotalFee())+"</font> VNĐ";
            // For remainTime 125000, minutes are 125000/60000 = 2 and seconds are (125000/1000)%60
            // = 5, shown as "02:05".
            int remainSeconds = (notificationModelArrayList.get(position).getRemainTime()/1000)%60;
            String strTimeRemain = "Thông báo này tự hủy sau: <font color='red'>"+String.format("%02d", (notificationModelArrayList.get(position).getRemainTime()/60000)%60) + ":" + String.format("%02d", remainSeconds)+"</font> giây!";

            tvRemainTime.setText(Html.fromHtml(strTimeRemain), TextView.BufferType.SPANNABLE);
            tvParentName.setText(Html.fromHtml(strParentName), TextView.BufferType.SPANNABLE);
            tvSubject.setText(Html.fromHtml(strSubjectName), TextView.BufferType.SPANNABLE);
            tvRating.setVisibility(View.GONE);
            tvTotalFee.setText(Html.fromHtml(strTotalFee), TextView.BufferType.SPANNABLE);
        }
        // The inflated view itself is the page key, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    public void addNoti(NotificationModel item) {
        notificationModelArrayList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Position must be a valid index; ArrayList.remove throws otherwise.
     */
    public void removeNoti(int position) {
        notificationModelArrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only the first entry with a matching transaction id is removed; with no match, the list and
     * pages stay unchanged.
     */
    public void removeNoti(String idTransaction) {
        for (int i = 0; i < notificationModelArrayList.size(); i++) {
            if (notificationModelArrayList.get(i).getIdTransaction().equals(idTransaction)) {
                notificationModelArrayList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Changes made through the returned list do not call notifyDataSetChanged, so the pages
     * refresh only on the next tick or adapter call.
     */
    public ArrayList<NotificationModel> getListNoti() {
        return notificationModelArrayList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on each
        // notifyDataSetChanged, which is how the countdown text updates.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
