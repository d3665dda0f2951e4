/*
 * Shows one incoming tutoring-class offer to a tutor, counts down the time left to answer, and
 * drives the accept, decline and outcome steps over the activity's shared socket. The model
 * arrives through the fragment arguments; onCreateView starts count1 from the time still left, and
 * bindData fills the views and listens for acceptTutor, which stops the countdown and hands the
 * model to the activity's confirm fragment. Submitting, after an account check and a score
 * confirm, emits acceptTransaction and opens a waiting dialog driven by count2, whose title both
 * timers update through setTitleTime. The public onDeclineTutor and onOvertime end that wait with
 * a message dialog that finishes the activity, and onDestroyView removes this fragment's timer and
 * listeners.
 */
package dratalix.com.vitu.fragment.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.dialog.ConfirmDialogCustom;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.util.Utils;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveNotificationFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.img_parent)
    ImageView imgParent;
    @BindView(R.id.parent_name)
    TextView parentName;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_num_day)
    TextView tvNumDay;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.schedule)
    TextView schedule;
    @BindView(R.id.tv_fee_month)
    TextView tvFeeMonth;
    @BindView(R.id.tv_num_student)
    TextView tvNumStudent;
    /**
     * count1 counts the time left to answer and is started in onCreateView; count2 counts the wait
     * for the parent's choice and is started only after a successful acceptTransaction reply.
     * Either may still be null, so every cancel checks first.
     */
    CountDownTimer count1;
    CountDownTimer count2;
    /**
     * Kept in fields so the exact instances can later be passed to off; a freshly built listener
     * would not match the registered one.
     */
    private Emitter.Listener onAcceptTutor;
    private Emitter.Listener onAcceptTransaction;

    NotificationModel notificationModel;
    private Context context;
    private ClassNotificationActivity classNotificationActivity;
    /**
     * Holds the current waiting or error dialog. setTitleTime and onDeclineTutor act on it, and
     * each acceptTransaction reply replaces it with a new dialog.
     */
    private ChooseItemDialog chooseItemDialog;
    /**
     * Shared by both timers and the acceptTransaction reply; each writer recomputes them from its
     * own millisecond count before reading them.
     */
    public int minutes;
    public int seconds;
    /**
     * Set when a verified tutor taps submit and reused in the refund text of onOvertime; it stays
     * 0 if that step was never reached.
     */
    private int score;

    /**
     * The model is serialized into the arguments under "NOTIFICATION" and read back in
     * onCreateView, so it survives the framework recreating the fragment.
     */
    public static ReceiveNotificationFragment newInstance(NotificationModel notificationModel) {
        ReceiveNotificationFragment fragment = new ReceiveNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTIFICATION", notificationModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Taken from a static field on the activity; bindData and every handler below reach the
        // socket, the class and city lists and the sound through it, so it must be set before this
        // view is built.
        classNotificationActivity = ClassNotificationActivity.classNotificationActivity;
        context = getContext();
        if (getArguments() != null) {
            notificationModel = (NotificationModel) getArguments().getSerializable("NOTIFICATION");
            // With a missing model or missing arguments the view is returned unfilled and no timer
            // or socket listener is set up.
            if (notificationModel == null) {
                Log.e("Loi null", " notificationModel 4444");
            } else {
                // Time left is the allowed window minus the time since the offer arrived; for
                // example a 60000 ms window received 15000 ms ago gives 45000 ms.
                final long remainTime = notificationModel.getTimeTransaction() - (System.currentTimeMillis() - notificationModel.getReceiveTime());
                // A one-element array lets the anonymous timer below change the count, since it
                // may only capture effectively final locals; the shown value drops by its own 1000
                // each tick rather than following millisUntilFinished.
                final long[] timeTemp = {remainTime};
                // onCreateView already runs on the main thread, where runOnUiThread runs the block
                // at once, so count1 exists before bindData and is built on a thread with a
                // Looper, as CountDownTimer needs.
                classNotificationActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the window has already passed, remainTime is zero or negative and
                        // CountDownTimer.start calls onFinish straight away without ticking.
                        count1 = new CountDownTimer(remainTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // For 125000 ms, seconds is 125 % 60 = 5 and minutes is 2, shown
                                // as "02:05"; minutes wrap at 60, so 3700000 ms shows "01:40".
                                seconds = (int) (timeTemp[0] / 1000) % 60;
                                minutes = (int) ((timeTemp[0] / (1000 * 60)) % 60);
                                tvTimer.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                                tvTimer.invalidate();
                                String title = "Thời gian còn lại\n" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " giây!";
                                // Mirrors the countdown into the title of any open dialog held in
                                // the field.
                                setTitleTime(title);
                                timeTemp[0] = timeTemp[0] - 1000;
                            }

                            @Override
                            public void onFinish() {
                                tvTimer.setText("0:00");
                                tvTimer.invalidate();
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

    private void bindData(final NotificationModel notificationModel) {
        // Only a non-empty avatar path is loaded, appended to the server prefix and
        // circle-cropped; otherwise the layout's own image stays.
        if (notificationModel.getAvatar() != null && !notificationModel.getAvatar().equals("")) {
            String url = Common.URL_SERVER + notificationModel.getAvatar();
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imgParent);
        }

        // Class and subject names come from the activity's loaded lists by the codes in the model.
        String nameClass = Utils.getClassName(classNotificationActivity.classLearns, notificationModel.getClassStudent());
        tvClass.setText(nameClass);

        String nameSubject = Utils.getSubjectName(classNotificationActivity.classLearns, notificationModel.getSubject());
        tvSubject.setText(nameSubject);

        // Street and county are shown as stored; only the city code is turned into a name through
        // the activity's city list.
        String Address = notificationModel.getStreetClass() + ", " + notificationModel.getCountyClass() + ", " + Utils.getCityName(classNotificationActivity.cities, notificationModel.getCityClass());
        tvAddress.setText(Address);

        tvNumStudent.setText(notificationModel.getNumberStudent() + " học sinh");

        tvNumDay.setText(notificationModel.getWeek() + " buổi");

        String strTimeStart = Utils.parseMillisecondToDate(notificationModel.getDateStart());
        tvDateStart.setText(strTimeStart);

        tvSchedule.setText(Utils.parseSchedule(notificationModel.getSchedule()));

        tvParentName.setText(notificationModel.getNameParent());
        // The cast applies to the weekly fee before the multiply, so any fraction is dropped
        // first; a weekly fee of 250000 gives 1000000 per month.
        int feeMonth = (int)notificationModel.getFeePerWeek() * 4;
        tvFeeMonth.setText(Utils.formatNumberMoney(feeMonth) + " VNĐ");

        tvTotalFee.setText(Utils.formatNumberMoney(((int) notificationModel.getTotalFee())) + " VNĐ");
        // Registered once per bindData call and kept in onAcceptTutor so onDestroyView can remove
        // this exact listener.
        classNotificationActivity.mSocket.on("acceptTutor", onAcceptTutor = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                classNotificationActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Socket callbacks arrive off the main thread, so every view and dialog
                        // change is posted to the UI thread.
                        Log.e("acceptTutor-->", "" + args[0].toString());
                        try {
                            JSONObject data = new JSONObject(args[0].toString());
                            // A reply without this key throws JSONException, which is only
                            // printed, leaving the timer and dialogs as they were.
                            int timeEnterPhoneNumber = data.getInt("timeTutorEnterPhoneNumber");
                            if (count1 != null) {
                                count1.cancel();
                            }
                            // Dialogs are dismissed only while the activity is alive, as touching
                            // windows of a finishing activity can fail.
                            if (!classNotificationActivity.isFinishing()) {
                                if (chooseItemDialog != null) {
                                    chooseItemDialog.dismiss();
                                }
                            }

                            // The model is reset to a fresh window: receive time is now and the
                            // allowed time becomes the phone-entry time, so a remaining time
                            // computed as in onCreateView starts at the full timeEnterPhoneNumber.
                            notificationModel.setRemainTime(timeEnterPhoneNumber);
                            notificationModel.setReceiveTime(System.currentTimeMillis());

                            notificationModel.setTimeTransaction(timeEnterPhoneNumber);

                            classNotificationActivity.playSound();

                            // The updated model is handed on after the sound, and this fragment's
                            // own view is then replaced.
                            classNotificationActivity.replaceConfirmFragment(notificationModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only defers to the superclass; all setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Branches on the account's verified value: 1 goes on to the score confirm, 0
                // shows a not-verified notice, and any other value shows the rejected notice.
                if (classNotificationActivity.myApplication.getUser_2().getVerified() == 1) {
                    // Score is 5% of the monthly fee in thousands, rounded up
                    float feeMonth = notificationModel.getFeePerWeek()*4;
                    // With a monthly fee of 1010000, 1010 × 0.05 = 50.5 has a fraction, so score
                    // is 50 + 1 = 51; with 1000000 the product is exactly 50 and score stays 50.
                    if ((feeMonth / 1000f) * 0.05 % 1 == 0) {
                        score = (int) ((feeMonth / 1000f) * 0.05);
                    } else {
                        score = (int) ((feeMonth / 1000f) * 0.05) + 1;
                    }
                    String str = "Bạn sẽ bị trừ <font color='red'>" + score + " điểm</font> nếu phụ huynh chọn bạn làm gia sư (PH không chọn sẽ không bị trừ tiền).\nBạn có đồng ý?";
                    final ConfirmDialogCustom confirmDialogCustom = new ConfirmDialogCustom(context, str);
                    confirmDialogCustom.show();

                    // Only the OK action sends acceptTransaction; leaving the dialog any other way
                    // sends nothing.
                    confirmDialogCustom.setOnClickItemOk(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object object, int position) {
                            acceptTransaction();
                            confirmDialogCustom.dismiss();
                        }
                    });

                } else if (classNotificationActivity.myApplication.getUser_2().getVerified() == 0) {
                    // Showing a dialog on a finishing activity can fail with a bad window token,
                    // so these notices are skipped then.
                    if (classNotificationActivity.isFinishing()) {
                        return;
                    }
                    final ConfirmDialogCustom confirmDialogCustom = new ConfirmDialogCustom(context, "Tài khoản của bạn chưa được xác thực!");
                    confirmDialogCustom.show();
                    confirmDialogCustom.setOnClickItemOk(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object object, int position) {
                            confirmDialogCustom.dismiss();
                        }
                    });
                } else {
                    if (classNotificationActivity.isFinishing()) {
                        return;
                    }
                    final ConfirmDialogCustom confirmDialogCustom = new ConfirmDialogCustom(context, "Tài khoản của bạn bị từ chối, vui lòng cập nhật lại thông tin!");
                    confirmDialogCustom.show();
                    confirmDialogCustom.setOnClickItemOk(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object object, int position) {
                            confirmDialogCustom.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends this offer's transaction id and sets up the single handler for the server's answer.
     */
    private void acceptTransaction() {
        JSONObject object = new JSONObject();
        try {
            // If put fails the error is only printed and the payload is still sent without the id.
            object.put("idTransaction", notificationModel.getIdTransaction());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Rio onClickItem", "123213123");
        // The listener of an earlier confirm is replaced, so one reply is handled once.
        if (onAcceptTransaction != null) {
            classNotificationActivity.mSocket.off("acceptTransaction", onAcceptTransaction);
        }
        // The listener is registered before the emit below, so a reply that comes back at once is
        // not missed.
        classNotificationActivity.mSocket.on("acceptTransaction", onAcceptTransaction = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                classNotificationActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Rio onClickItem", "----===>" + args[0].toString());
                        // A reply counts as success only when args[0] reads "true"; args[1] then
                        // carries extra milliseconds, and otherwise the message to show.
                        if (args[0] == null || !args[0].toString().equals("true")) {
                            Log.e("Rio nhan error message ", args[1].toString());
                            if (chooseItemDialog != null && !classNotificationActivity.isFinishing()) {
                                Log.e("Rio nhan  ", "error message11111 ---" + args[1].toString());
                                if (chooseItemDialog.isShowing()) {
                                    chooseItemDialog.dismiss();
                                }
                            }
                            // On failure both timers stop and the server's message replaces any
                            // waiting dialog, with no items to choose.
                            if (count1 != null) {
                                count1.cancel();
                            }
                            if (count2 != null) {
                                count2.cancel();
                            }
                            ArrayList<String> arrayList = new ArrayList<>();
                            if (classNotificationActivity.isFinishing()) {
                                return;
                            }
                            chooseItemDialog = new ChooseItemDialog(context, args[1].toString(), arrayList);
                            chooseItemDialog.show();
                        } else {
                            Log.e("acceptTransaction", "0000" + args[0].toString() + "  mess-->" + args[1].toString());
                            if (count1 != null) {
                                count1.cancel();
                            }
                            // Extra time plus the original window minus the time since receipt;
                            // for example 30000 + 60000 − 20000 gives 70000 ms.
                            int timeTransaction = Integer.parseInt(args[1].toString()) + notificationModel.getTimeTransaction() - (int) ((System.currentTimeMillis() - notificationModel.getReceiveTime()));
                            final int[] time = {timeTransaction};
                            ArrayList<String> arrayList = new ArrayList<>();
                            seconds = (time[0] / 1000) % 60;
                            minutes = ((time[0] / (1000 * 60)) % 60);
                            if (classNotificationActivity.isFinishing()) {
                                return;
                            }
                            // This first title uses no zero padding, so 70000 ms reads "1:10" and
                            // 65000 ms reads "1:5", until the first tick rewrites it in two-digit
                            // form.
                            String title = "Đang đợi phụ huynh chấp nhận!\nThời gian còn lại\n" + String.valueOf(minutes) + ":" + String.valueOf(seconds) + " giây!";
                            chooseItemDialog = new ChooseItemDialog(context, title, arrayList);
                            // The waiting dialog cannot be closed by touching outside, by cancel
                            // or by its cancel icon, so it stays up until a decline, overtime or
                            // new reply replaces it.
                            chooseItemDialog.setCanceledOnTouchOutside(false);
                            if (classNotificationActivity.isFinishing()) {
                                return;
                            }
                            chooseItemDialog.show();
                            chooseItemDialog.hideIconCancel();
                            chooseItemDialog.setCancel(false);

                            // Counts down the same way as count1, using its own array value rather
                            // than millisUntilFinished.
                            count2 = new CountDownTimer(time[0], 1000) {

                                @Override
                                public void onTick(long l) {
                                    seconds = (time[0] / 1000) % 60;
                                    minutes = (time[0] / (1000 * 60)) % 60;
                                    if (tvTimer != null) {
                                        tvTimer.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
                                        tvTimer.invalidate();
                                    }
                                    String title = "Thời gian còn lại\n" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) + " giây!";
                                    setTitleTime(title);
                                    time[0] = time[0] - 1000;
                                }

                                @Override
                                public void onFinish() {
                                    if (tvTimer != null) {
                                        tvTimer.setText("0:00");
                                        tvTimer.invalidate();
                                    }
                                }
                            }.start();
                        }
                    }
                });
            }
        });
        // Sent last, after the reply handler is in place.
        classNotificationActivity.mSocket.emit("acceptTransaction", object);
    }

    /**
     * Only the field dialog is updated; the confirm dialog of onBackPressed is a local and never
     * gets the countdown title.
     */
    private void setTitleTime(String title) {
        if (chooseItemDialog != null) {
            chooseItemDialog.setTitle(title);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are null after this, so count1, which writes tvTimer, stops here and
        // count2's callbacks check tvTimer first. The shared socket keeps other screens'
        // listeners; only this view's own go.
        if (count1 != null) {
            count1.cancel();
        }
        if (onAcceptTutor != null) {
            classNotificationActivity.mSocket.off("acceptTutor", onAcceptTutor);
        }
        if (onAcceptTransaction != null) {
            classNotificationActivity.mSocket.off("acceptTransaction", onAcceptTransaction);
        }
        unbinder.unbind();
    }

    /**
     * Builds a yes/no dialog in a local that shadows the chooseItemDialog field, so timers and
     * other handlers never touch it.
     */
    public void onBackPressed() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Đồng ý!");
        arrayList.add("Không!");
        final ChooseItemDialog chooseItemDialog = new ChooseItemDialog(context, "Bạn muốn hủy giao dịch?", arrayList);
        chooseItemDialog.setOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                String item = (String) object;
                // A null item does nothing, leaving the dialog open.
                if (item != null) {
                    if (item.equals("Đồng ý!")) {
                        // Accepting sends declineTransaction with the transaction id, stops
                        // count1, drops the notification from the application and closes the
                        // activity; count2 is not cancelled here.
                        JSONObject payload = new JSONObject();
                        try {
                            payload.put("idTransaction", notificationModel.getIdTransaction());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("Rio huy ", "hủy giao dịch 888");
                        classNotificationActivity.mSocket.emit("declineTransaction", payload);
                        if (count1 != null) {
                            count1.cancel();
                        }
                        classNotificationActivity.myApplication.removeNoti(notificationModel);
                        classNotificationActivity.finishActivity();
                    } else {
                        // Any other item just closes the dialog and keeps the offer open.
                        chooseItemDialog.dismiss();
                    }
                }
            }
        });
        chooseItemDialog.show();
    }

    /**
     * Acts only while a dialog held in the field is showing, as during the wait after accepting;
     * otherwise the message is ignored.
     */
    public void onDeclineTutor(String message) {
        if (chooseItemDialog != null && chooseItemDialog.isShowing()) {
            chooseItemDialog.dismiss();
            if (count2 != null) {
                count2.cancel();
            }

            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(message);

            final ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), arrayList);
            // Every way of closing this message dialog ends the activity: choosing the item calls
            // cancel, and Dialog.cancel runs this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("Rio ", " classNotificationActivity.finishActivity();");
                    classNotificationActivity.finishActivity();
                }
            });
            dialog.setOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View view, Object object, int position) {
                    if (object != null) {
                        dialog.cancel();
                    }
                }
            });
            dialog.show();
        }
    }

    public void onOvertime(long timeEnterPhoneNumber, String idTransaction) {
        // Outcomes for other transactions are ignored; only a matching id stops count1 and shows a
        // message.
        if (notificationModel.getIdTransaction().equals(idTransaction)) {
            Log.e("Rio ", " onOvertime");
            if (count1 != null) {
                count1.cancel();
            }
            ArrayList<String> arrayList = new ArrayList<>();
            long timeOutDeclineTransaction = 355000L;
            // The gap between the given time and this offer's receive time picks the text: above
            // 355000 the time-out text, otherwise the text that reports returning score points;
            // for example a gap of 400000 picks the time-out text.
            if (timeEnterPhoneNumber - notificationModel.getReceiveTime() > timeOutDeclineTransaction) {
                arrayList.add("Hết thời gian nhận giao dịch!");
            } else {
                // Uses the score set at submit time, which is 0 if submit never computed it.
                arrayList.add("Phụ huynh đã không chọn bạn làm gia sư. Hệ thống đã hoàn trả lại " + score + " điểm vào tài khoản. Vui lòng chờ xuất dạy khác!");
            }
            final ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), arrayList);
            // As in onDeclineTutor, closing this dialog by its item or by cancel finishes the
            // activity.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("Rio ", " classNotificationActivity.finishActivity();");
                    classNotificationActivity.finishActivity();
                }
            });
            dialog.setOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View view, Object object, int position) {
                    if (object != null) {
                        dialog.cancel();
                    }
                }
            });
            dialog.show();
        }
    }
}
