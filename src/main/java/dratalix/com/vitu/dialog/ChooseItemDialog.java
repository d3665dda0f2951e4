/*
 * Shows a plain list of strings. Tapping a row reports its text and index to the listener and then
 * cancels the dialog. The close icon also cancels the dialog, and setCancel(false) stops the back
 * key from closing it. hideIconCancel and setTitle work on bound views, so they only have effect
 * after onCreate has run, which happens on the first show.
 */
package dratalix.com.vitu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;

import java.util.ArrayList;

public class ChooseItemDialog extends Dialog {
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.list_item)
    ListView listItem;
    @BindView(R.id.img_close_dialog)
    ImageView imgCloseDialog;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    private String title;
    /**
     * Controls only the back key; it starts true, so back closes the dialog unless
     * setCancel(false) is called.
     */
    private boolean isCancel = true;
    private MyOnClickItem onClickItem;

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setOnClickItem(MyOnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    private ArrayList<String> strings;

    public ChooseItemDialog(@NonNull Context context, String title, ArrayList<String> strings) {
        super(context);
        this.strings = strings;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choose_item);
        ButterKnife.bind(this);
        if (title != null && !title.equals("")) {
            tvTitleDialog.setText(title);
        }
        if (strings != null) {
            // The ArrayAdapter subclass colours and centres text1 of the platform
            // simple_list_item_1 row on every getView, so recycled rows keep the same style.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, strings) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView itemTextView = (TextView) view.findViewById(android.R.id.text1);
                    itemTextView.setTextColor(Color.BLACK);
                    itemTextView.setGravity(Gravity.CENTER);
                    return view;
                }
            };
            listItem.setAdapter(adapter);
            listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (onClickItem != null)
                        onClickItem.onClickItem(view, ((TextView) view).getText().toString(), i);
                    // cancel dismisses the dialog and also notifies any cancel listener, unlike
                    // hide.
                    ChooseItemDialog.this.cancel();
                }
            });
        }
        // Set up even when strings is null, so the dialog can always be closed with the icon.
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseItemDialog.this.cancel();
            }
        });
    }

    public void hideIconCancel() {
        // The null check lets this be called before onCreate without throwing, but it then has no
        // effect.
        if (imgCloseDialog != null && imgCloseDialog.getVisibility() == View.VISIBLE)
            imgCloseDialog.setVisibility(View.GONE);
    }

    /**
     * Writes to the bound title view directly, so calling it before onCreate throws
     * NullPointerException because tvTitleDialog is still null.
     */
    public void setTitle(String s) {
        tvTitleDialog.setText(s);
        tvTitleDialog.invalidate();
    }

    @Override
    public void onBackPressed() {
        // When isCancel is false, back is ignored; whether the dialog is cancelable in other ways
        // is not changed here.
        if (isCancel) {
            super.onBackPressed();
        }
    }
}
