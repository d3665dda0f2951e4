/*
 * Shows ClassLearn items in a RecyclerView dialog and passes taps to a listener set by the caller.
 * It uses the same layout as the city picker but hides the search field, so the list always
 * appears unfiltered. The adapter gets the constructor's list exactly as it was passed.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.adapter.ListClassLearnAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.ClassLearn;

import java.util.ArrayList;

public class ChooseClassLearnDialog extends Dialog {
    ListClassLearnAdapter listItemDialogAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.img_close_dialog)
    ImageView imgCloseDialog;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    /**
     * Bound along with the shared views, so the layout must contain tv_finish or binding fails.
     */
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private MyOnClickItem onClickItem;
    /**
     * The list from the caller, given to the adapter unchanged. If it is null, the list and the
     * close button are not set up.
     */
    private ArrayList<ClassLearn> objects;
    private String title;

    public void setOnClickItem(MyOnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ChooseClassLearnDialog(@NonNull Context context, String title, ArrayList<ClassLearn> objects) {
        super(context);
        this.objects = objects;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choose_item_in_list);
        ButterKnife.bind(this);
        if (title != null && !title.equals("")) {
            tvTitleDialog.setText(title);
        }
        // Hidden before the null check, so the search field stays hidden even when no list is
        // given.
        edtSearch.setVisibility(View.GONE);
        if (objects != null) {
            initRecyclerView();

            imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide keeps the dialog and its state, so a later show displays the same list
                    // again.
                    hide();
                }
            });
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Creates a vertical LinearLayoutManager and a ListClassLearnAdapter over objects. Taps are
     * forwarded through a wrapper that reads onClickItem at click time, so the listener may be set
     * after onCreate.
     */
    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listItemDialogAdapter = new ListClassLearnAdapter(objects, getContext());
        rvItem.setLayoutManager(linearLayoutManager);
        listItemDialogAdapter.setMyOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                // The null check lets taps pass quietly when no listener was ever set.
                if (onClickItem != null)
                    onClickItem.onClickItem(view, object, position);
            }
        });
        rvItem.setAdapter(listItemDialogAdapter);
    }

}
