/*
 * Shows the details of a finished transaction and lets the tutor dial the parent or close the
 * screen. newInstance passes the NotificationModel as a Serializable argument; onCreateView reads
 * it back and bindData fills the views, using the activity's lookup lists to turn stored codes
 * into names. Both the cancel tap and onBackPressed end in the activity's finishActivity.
 */
package dratalix.com.vitu.fragment.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.ClassNotificationActivity;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.util.Utils;

public class InfoClassFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num_student)
    TextView tvNumStudent;
    @BindView(R.id.tv_num_day)
    TextView tvNumDay;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_fee_month)
    TextView tvFeeMonth;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Taken from the activity's static field; supplies the class, subject and city lists and
     * finishActivity.
     */
    private ClassNotificationActivity classNotificationActivity;
    private NotificationModel notificationModel;
    private Context context;

    public static InfoClassFragment newInstance(NotificationModel notificationModel) {

        InfoClassFragment fragment = new InfoClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTIFICATION", notificationModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        classNotificationActivity = ClassNotificationActivity.classNotificationActivity;
        context = getContext();
        // A missing argument bundle or null model only logs, leaving the layout's default texts.
        if (getArguments() != null) {
            notificationModel = (NotificationModel) getArguments().getSerializable("NOTIFICATION");
            if (notificationModel == null) {
                Log.e("Loi null no Model", "1234");
            } else {
                bindData(notificationModel);
            }


        } else {
            Log.e("Loi null Argument", "1234");

        }
        return view;
    }

    /**
     * One handler serves both views and tells them apart by id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_call})
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
              onBackPressed();
                break;
            case R.id.tv_call:
                // Dials only when the shown number is non-blank after trimming; otherwise it only
                // logs.
                if(!tvPhone.getText().toString().trim().equals("")){
                    String uri = "tel:" + tvPhone.getText().toString().trim() ;
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission. The user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(uri));
                    startActivity(intent);

                }else{
                    Log.e("Rio","trống số điện thoại");

                }

                break;
        }
    }


    private void bindData(NotificationModel model) {
        Log.e("bindData bindData ", "bindData--> "+ model.toString());
        Log.e("bindData bindData ", "getAvatarParent--> "+ model.getAvatarParent());
        // Uses the parent's avatar path, and loads only when it is non-empty.
        if (model.getAvatarParent() != null && !model.getAvatarParent().equals("")) {
            String imgUrl = Common.URL_SERVER + model.getAvatarParent();
            Glide.with(context)
                    .load(imgUrl)
                    .apply(RequestOptions.circleCropTransform()).into(imgAvatar);
        }
        // Class and subject are stored as codes and both are resolved through the activity's
        // classLearns list.
        String clazz = Utils.getClassName(classNotificationActivity.classLearns, model.getClassStudent());
        tvClass.setText(clazz);
        String subject = Utils.getSubjectName(classNotificationActivity.classLearns, model.getSubject());
        tvSubject.setText(subject);
        // This address starts with the house number, then street, county and the city name looked
        // up from its code.
        String address = model.getNumberHomeClass() + ", " + model.getStreetClass() + ", " + model.getCountyClass() + ", " +
                Utils.getCityName(classNotificationActivity.cities, model.getCityClass());
        tvAddress.setText(address);
        tvNumStudent.setText(model.getNumberStudent() + " học sinh");
        tvNumDay.setText(model.getWeek() + " buổi");
        tvDateStart.setText(Utils.parseMillisecondToDate(model.getDateStart()));
        tvPhone.setText(model.getPhoneNumberTransactionParent());
        tvParentName.setText(model.getNameParent());
        // The cast applies to getFeePerWeek() before the multiply, so any fraction of the weekly
        // fee is dropped first. For example, 250000 per week shows as 1000000 formatted, plus "
        // VNĐ".
        int feeMonth = (int) model.getFeePerWeek() * 4;
        tvFeeMonth.setText( Utils.formatNumberMoney(feeMonth) + " VNĐ");
        // The total comes straight from the model and is not derived from the weekly fee.
        tvTotalFee.setText(Utils.formatNumberMoney((int) model.getTotalFee()) + " VNĐ");
        tvSchedule.setText(Utils.parseSchedule(model.getSchedule()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Closes the whole activity, not just this fragment.
     */
    public void onBackPressed() {
        classNotificationActivity.finishActivity();
    }

}
