package dratalix.com.vitu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;

/**
 * Asks to confirm a message given as HTML (its line breaks kept). OK calls the listener set through
 * setOnClickItemOk, read at click time so it may be set after show(); cancel closes the dialog.
 */
public class ConfirmDialogCustom extends Dialog {
    @BindView(R.id.tv_confirm_message)
    TextView tvConfirmMessage;
    private String message;
    private MyOnClickItem onClickItemOk;

    public void setOnClickItemOk(MyOnClickItem onClickItemOk) {
        this.onClickItemOk = onClickItemOk;
    }

    public ConfirmDialogCustom(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_confirm_html);
        ButterKnife.bind(this);
        tvConfirmMessage.setText(Html.fromHtml(message.replace("\n", "<br>")));
    }

    @OnClick({R.id.tv_confirm_ok, R.id.tv_confirm_cancel})
    void onClickButton(View v) {
        if (v.getId() == R.id.tv_confirm_ok) {
            if (onClickItemOk != null)
                onClickItemOk.onClickItem(v, message, 0);
        } else {
            dismiss();
        }
    }
}
