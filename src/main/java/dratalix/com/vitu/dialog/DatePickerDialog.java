/*
 * Wraps the platform date picker behind a static build method that converts between the app's
 * 1-based months and the platform's 0-based ones. The constructor is private, so build is the only
 * way to create one. build sets both callbacks and returns the dialog without showing it. callBack
 * must not be null, because it is called on both OK and cancel.
 */
package dratalix.com.vitu.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * The platform date picker, taking and giving the month as 1-12. OK reports the date to the
 * callback; cancel, back or a tap outside reports oClickCancel.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface CallBackClickInterface {
        void oClickOk(int day, int month, int year);

        void oClickCancel();
    }

    private DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    public static DatePickerDialog build(Activity activity, int day, int month, int year,
                                         final CallBackClickInterface callBack) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Example: a caller passing month 3 opens the picker at index 2. Choosing that
                // month gives m = 2 here, and oClickOk receives 3.
                callBack.oClickOk(d, m + 1, y);
            }
        }, year, month - 1, day);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                callBack.oClickCancel();
            }
        });
        return dialog;
    }
}
