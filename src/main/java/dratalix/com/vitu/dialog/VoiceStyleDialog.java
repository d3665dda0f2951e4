/*
 * Presents a titled list of Voice items with no search, in a vertical RecyclerView, and passes a
 * tap on any row to a listener the caller supplies. onCreate sets up the window and views, then
 * builds the list only when a list was given; the close icon hides the dialog. Rows report taps
 * through a wrapper that reads the listener field at tap time, so setOnClickItem may be called
 * before or after the dialog is shown.
 */
package dratalix.com.vitu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.adapter.VoiceStyleAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.Voice;

import java.util.ArrayList;

public class VoiceStyleDialog extends Dialog{
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private MyOnClickItem onClickItem;
    public void setOnClickItem(MyOnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.img_close_dialog)
    ImageView imgCloseDialog;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private String title;
    private ArrayList<Voice> objects;
    VoiceStyleAdapter voiceStyleAdapter;
    LinearLayoutManager linearLayoutManager;

    public VoiceStyleDialog(@NonNull Context context, String title, ArrayList<Voice> objects) {
        super(context);
        this.objects = objects;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choose_item_in_list);
        ButterKnife.bind(this);
        // The layout has a search box that this dialog keeps hidden.
        edtSearch.setVisibility(View.GONE);
        // With a null or empty title, the layout's own title text stays.
        if(title != null && !title.equals("")){
            tvTitleDialog.setText(title);
        }
        // Without a list, neither the rows nor the close icon's listener are set up.
        if(objects != null)
        {
            initRecyclerView();
            imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide keeps the dialog and its list, so the same instance can be shown again.
                    VoiceStyleDialog.this.hide();
                }
            });

        }
    }

    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        voiceStyleAdapter = new VoiceStyleAdapter(objects, getContext());
        rvItem.setLayoutManager(linearLayoutManager);
        voiceStyleAdapter.setMyOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                // With no listener set, a tap does nothing instead of failing.
                if(onClickItem != null)
                    onClickItem.onClickItem(view, object, position);
            }
        });
        rvItem.setAdapter(voiceStyleAdapter);
    }

}
