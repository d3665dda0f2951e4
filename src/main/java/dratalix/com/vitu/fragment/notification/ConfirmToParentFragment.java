/*
 * Shows a pending tutoring transaction so the tutor can confirm a phone number before a deadline,
 * then hands off to the class info screen once the server reports the transaction finished.
 * newInstance packs a NotificationModel into the arguments; onCreateView reads it back, starts a
 * countdown of the remaining time and fills the views through bindData. Tapping submit registers
 * handlers for two socket events on the activity's shared socket and then emits the phone number
 * with the transaction id. The timer and those handlers are kept in fields so that the finish
 * handler, onDeclineTutor and onDestroyView can stop them, and onBackPressed and onDeclineTutor
 * show dialogs over this screen.
 */
package dratalix.com.vitu.fragment.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.ClassNotificationActivity;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.util.Utils;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmToParentFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_bottom_noti)
    TextView tvBottomNoti;
    /**
     * Taken from the activity's static field rather than getActivity(). It supplies the socket,
     * the application object, the city list and the screen switch.
     */
    private ClassNotificationActivity classNotificationActivity;
    private NotificationModel notificationModel;
    /**
     * Hold the last values shown on the timer label and are rewritten on every tick.
     */
    public int minutes, seconds;
    private Context context;
    private CountDownTimer count;
    /**
     * Both are assigned together in onClickButton, so a non-null onTutorSendPhoneNumber is the
     * sign that both are registered on the socket.
     */
    private Emitter.Listener onTutorSendPhoneNumber;
    private Emitter.Listener onFinishTransaction;


    /**
     * The model travels as a Serializable under "NOTIFICATION", so the fragment can be re-created
     * by the framework from its arguments alone.
     */
    public static ConfirmToParentFragment newInstance(NotificationModel notificationModel) {

        ConfirmToParentFragment fragment = new ConfirmToParentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTIFICATION", notificationModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_to_parent, container, false);
        unbinder = ButterKnife.bind(this, view);
        classNotificationActivity = ClassNotificationActivity.classNotificationActivity;
        context = getContext();

        // Missing arguments or a null model only log. The views then keep their layout defaults,
        // no timer starts and notificationModel stays null.
        if (getArguments() != null) {
            notificationModel = (NotificationModel) getArguments().getSerializable("NOTIFICATION");
            if (notificationModel == null) {
                Log.e("Loi null Model", "1234");
            } else {
                // Remaining time is the allowed duration minus the time since the notification
                // arrived. For example, 300000 ms allowed and received 60000 ms ago gives 240000
                // ms, first shown as "04:00".
                long timeLeft = notificationModel.getTimeTransaction() - (System.currentTimeMillis() - notificationModel.getReceiveTime());
                // A one-element array, because the anonymous timer may only read effectively final
                // locals; the array lets onTick keep lowering its own copy.
                long[] timeTemp = {timeLeft};
                // onCreateView runs on the main thread, where runOnUiThread runs the block at
                // once. So count already exists when bindData and any later tap run.
                classNotificationActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Kept in the count field so that finishTransaction and onDeclineTutor can
                        // cancel it. If timeLeft is zero or negative, CountDownTimer calls onFinish
                        // at once and the screen shows "00:00".
                        count = new CountDownTimer(timeLeft, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                                // The label is computed from timeTemp, not millisUntilFinished.
                                // For 125000 ms, seconds = 125 % 60 = 5 and minutes = 2, giving
                                // "02:05". Minutes wrap at 60, so 3660000 ms shows "01:00".
                                seconds = (int) (timeTemp[0] / 1000) % 60;
                                minutes = (int) ((timeTemp[0] / (1000 * 60)) % 60);
                                mTvTime.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                                mTvTime.invalidate();
                                // Lowered after display, so the first tick shows the full
                                // remaining time and each later tick one second less.
                                timeTemp[0] = timeTemp[0] - 1000;
                            }

                            @Override
                            public void onFinish() {
                                // Only the label is reset; the transaction is not ended and the
                                // screen stays.
                                mTvTime.setText("00:00");
                                mTvTime.invalidate();
                            }
                        }.start();
                    }
                });
                bindData(notificationModel);
            }

        } else {
            Log.e("Loi null Argument", "1234");

        }

        return view;
    }

    /**
     * Fills the views from the model, including two point counts derived from the weekly fee and
     * the address built from the activity's city list.
     */
    private void bindData(NotificationModel model) {
        // points: share of the monthly fee (in thousands), rounded up
        double before =( (model.getFeePerWeek() * 4) / 1000 * 0.2);
        int point_step_1 ;
        // A fractional part is detected with % 1, and then the truncated value is raised by one.
        // With feePerWeek 2500: 2500 * 4 / 1000 = 10, and 10 * 0.2 = 2, so 2 points here.
        if( before% 1 ==0 ){
            point_step_1   = (int)(model.getFeePerWeek() * 4 / 1000 * 0.2);
        }else{
            point_step_1   = (int)(model.getFeePerWeek() * 4/ 1000 * 0.2) +1;
        }
        // The text is passed through Html.fromHtml so that the font tag colours the point count
        // red; its line break goes in as <br>, as HTML takes a newline for a space.
        String noti = "Vui lòng xác nhận SĐT để kết thúc giao dịch! \n" +
                "(Hệ thống sẽ trừ đi <font color='red'>" + point_step_1 + " điểm</font> khi xác nhận!)";
        tvNotification.setText(Html.fromHtml(noti.replace("\n", "<br>")), TextView.BufferType.SPANNABLE);
        // Same rounding at 5% for the bottom message about points already taken. With feePerWeek
        // 2500, 10 * 0.05 = 0.5 is not whole, so it becomes 0 + 1 = 1 point.
        double before2 = (model.getFeePerWeek() * 4 / 1000 * 0.05);
        int point_step_2;
        if(before2 % 1 == 0){
            point_step_2 = (int) (model.getFeePerWeek() * 4 / 1000 * 0.05);
        }else {
            point_step_2 = (int) (model.getFeePerWeek() * 4 / 1000 * 0.05) + 1;
        }
        String bottomNoti = "Bạn đã bị trừ " + point_step_2 + " điểm trong tài khoản! Hãy hoàn thành giao dịch!" ;
        tvBottomNoti.setText(bottomNoti);
        // Loads only for a non-empty path, which is appended to the server base URL and cropped to
        // a circle; otherwise the layout's image stays.
        if (model.getAvatar() != null && !model.getAvatar().equals("")) {
            String imgUrl = Common.URL_SERVER + model.getAvatar();
            Glide.with(context)
                    .load(imgUrl)
                    .apply(RequestOptions.circleCropTransform()).into(imgAvatar);
        }
        // Pre-filled with the signed-in user's number from the application object. The user may
        // edit it, and the trimmed text is what submit sends.
        edtPhone.setText(classNotificationActivity.myApplication.getUser_2().getPhoneNumber());
        // The city is stored as a code and turned into a name through the activity's city list.
        String address = model.getStreetClass() + ", " + model.getCountyClass() + ", " +
                Utils.getCityName(classNotificationActivity.cities, model.getCityClass());
        tvAddress.setText(address);
        tvCode.setText(model.getIdTransaction());
        tvName.setText(model.getNameParent());
    }


    @OnClick(R.id.tv_submit)
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // A JSONException is only printed, so the emit below still goes out with whichever
                // keys were set.
                JSONObject payload = new JSONObject();
                try {
                    payload.put("phoneNumberTransactionTutor", edtPhone.getText().toString().trim());
                    payload.put("idTransaction", notificationModel.getIdTransaction());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listeners of an earlier tap are replaced, so each reply is handled once.
                if (onTutorSendPhoneNumber != null) {
                    classNotificationActivity.mSocket.off("tutorSendPhoneNumber", onTutorSendPhoneNumber);
                    classNotificationActivity.mSocket.off("finishTransaction", onFinishTransaction);
                }
                // Registered before the emit at the end, so a quick reply cannot arrive while no
                // handler is listening.
                classNotificationActivity.mSocket.on("tutorSendPhoneNumber", onTutorSendPhoneNumber = new Emitter.Listener() {

                    @Override
                    public void call(final Object... args) {
                        classNotificationActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // matches("true") needs the whole text to equal "true". This reply
                                // is only logged either way, and the screen does not change.
                                if (args[0].toString().matches("true")) {
                                    Log.e("tutorSendPhoneNumber", args[1].toString());
                                } else {
                                    Log.e("tutorSendPhoneNumber", "LOIIII : " + args[1].toString());
                                }

                            }
                        });

                    }
                });

                classNotificationActivity.mSocket.on("finishTransaction", onFinishTransaction = new Emitter.Listener() {

                    @Override
                    public void call(final Object... args) {
                        classNotificationActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the second argument is the finished transaction as
                                // NotificationModel JSON. Both paths stop the timer, remove the
                                // request screen's "expiredTransaction" listener so expiry no
                                // longer applies there, and open the info screen.
                                if (args[0].toString().matches("true")) {
                                    Log.e("finishTransaction", "true --> : " + args[1].toString());
                                    // Parses args[1] into a fresh model. If parsing throws, the
                                    // handler falls back to the model this screen was opened with
                                    // and still opens the info screen.
                                    Gson gson = new GsonBuilder()
                                            .serializeNulls()
                                            .create();
                                    NotificationModel model = null;
                                    try {
                                        model = gson.fromJson(args[1].toString(),
                                                NotificationModel.class);
                                    } catch (Exception e) {
                                        Log.e("loi pasre gson", " --> : " + e.toString());
                                        count.cancel();
                                        classNotificationActivity.replaceInfoClassFragment(notificationModel);
                                        classNotificationActivity.mSocket.off("expiredTransaction", classNotificationActivity.onExpiredTransaction);
                                        model = null;
                                    }
                                    if (model != null) {
                                        count.cancel();
                                        classNotificationActivity.replaceInfoClassFragment(model);
                                        classNotificationActivity.mSocket.off("expiredTransaction", classNotificationActivity.onExpiredTransaction);
                                    }

                                } else {
                                    // A non-true result only logs. The timer keeps running and
                                    // both handlers stay registered for a later reply or tap.
                                    Log.e("finishTransaction", "LOIIII : " + args[0].toString() + " -->" + args[1]);
                                }
                            }
                        });
                    }
                });
                // Sends phoneNumberTransactionTutor and idTransaction; the outcome arrives only
                // through the two handlers registered above.
                classNotificationActivity.mSocket.emit("tutorSendPhoneNumber", payload);
                break;
        }
    }


    /**
     * Unbinding sets the bound view fields to null, so the countdown, which writes mTvTime, stops
     * first, and this view's own socket listeners go (the shared socket keeps other screens').
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (count != null) {
            count.cancel();
        }
        if (onTutorSendPhoneNumber != null) {
            classNotificationActivity.mSocket.off("tutorSendPhoneNumber", onTutorSendPhoneNumber);
            classNotificationActivity.mSocket.off("finishTransaction", onFinishTransaction);
        }
        unbinder.unbind();
    }

    /**
     * Refuses to leave: it shows a dialog with a single OK item, and tapping it only closes the
     * dialog. Nothing is cancelled and nothing navigates.
     */
    public void onBackPressed() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.ok));
        final ChooseItemDialog chooseItemDialog = new ChooseItemDialog(context, "Bạn không thể hủy giao dịch bây giờ!", data);
        chooseItemDialog.setOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object o, int pos) {
                if (o != null) {
                    chooseItemDialog.cancel();
                }
            }
        });
        chooseItemDialog.show();
    }

    /**
     * Stops the countdown and shows messenge in a dialog titled with the notification string. When
     * the dialog is cancelled, as its item click does, the notification goes to removeNoti and the
     * activity finishes. The socket handlers are left for onDestroyView.
     */
    public void onDeclineTutor(String messenge) {
        if (count != null) {
            count.cancel();
        }

        ArrayList<String> data = new ArrayList<>();
        data.add(messenge);

        final ChooseItemDialog dialog = new ChooseItemDialog(context,
                context.getResources().getString(R.string.notification), data);
        dialog.setOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object o, int pos) {
                if (o != null) {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
        // Setting the handler after show still works, because cancelling only happens on a later
        // user tap.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                classNotificationActivity.myApplication.removeNoti(notificationModel);

                classNotificationActivity.finishActivity();
            }
        });


    }
}
