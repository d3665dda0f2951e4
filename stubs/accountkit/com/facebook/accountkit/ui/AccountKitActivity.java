// Stands in for the shut-down phone sign-in service (Account Kit): written from the app's calls only.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

/**
 * Asks for a Vietnamese phone number (0xxxxxxxxx, +84xxxxxxxxx or the 9 digits alone) and returns
 * RESULT_OK with a token for it; back returns RESULT_CANCELED with a cancelled result.
 */
public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    private EditText edtPhone;

    /**
     * The configuration extra is never read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        edtPhone = new EditText(this);
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        edtPhone.setHint("Số điện thoại");
        layout.addView(edtPhone);
        Button btnNext = new Button(this);
        btnNext.setText("Tiếp tục");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        layout.addView(btnNext);
        setContentView(layout);
    }

    /**
     * Unlike Account Kit, which confirmed the number with an SMS code, this stub returns a token
     * straight from the typed digits: "+84 912 345 678" becomes 84912345678, loses the 84 and is
     * sent as 912345678.
     */
    private void submit() {
        String digits = edtPhone.getText().toString().replaceAll("[^0-9]", "");
        if (digits.startsWith("84") && digits.length() == 11) {
            digits = digits.substring(2);
        } else if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 9) {
            edtPhone.setError("Số điện thoại không hợp lệ");
            return;
        }
        finishWith(RESULT_OK, AccountKit.logInWithPhone(digits));
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
