/*
 * Shows a class's subjects in a ListItemDialogAdapter list, with the search field hidden and a
 * finish button shown. The selection lives in each Subject's public isChecked flag, which the tap
 * handler flips in place. finish then splits that same list into ticked and unticked and passes
 * both to the listener. Because the flags change on the caller's own objects, closing with the
 * close icon still keeps any ticks made so far.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.adapter.ListItemDialogAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.inf.MyOnClickItem2Object;
import dratalix.com.vitu.model.Subject;

import java.util.ArrayList;

/**
 * Ticks subjects of one class, starting from each subject's isChecked. A tap flips the tick; finish
 * hands the ticked and the unticked subjects to onClickItem, then closes the dialog.
 */
public class ChooseSubjectDialog extends Dialog {
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.img_close_dialog)
    ImageView imgCloseDialog;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * May be null. Finish then still closes the dialog but reports nothing.
     */
    private MyOnClickItem2Object onClickItem;
    /**
     * The caller's list itself, not a copy, so flag changes are visible to the caller.
     */
    private ArrayList<Subject> objects;
    private String title;
    private ListItemDialogAdapter listItemDialogAdapter;

    public void setOnClickItem(MyOnClickItem2Object onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ChooseSubjectDialog(@NonNull Context context, String title, ArrayList<Subject> objects) {
        super(context);
        this.objects = objects;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only what the layout draws is shown.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choose_item_in_list);
        // Binding comes after setContentView so that the views it looks up exist.
        ButterKnife.bind(this);
        // A null or empty title leaves the layout's default text.
        if (title != null && !title.equals("")) {
            tvTitleDialog.setText(title);
        }
        edtSearch.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);
        listItemDialogAdapter = new ListItemDialogAdapter(objects, getContext());
        listItemDialogAdapter.setMyOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                Subject subject = (Subject) object;
                subject.isChecked = !subject.isChecked;
                // Redraws only the tapped row, so its tick follows the new flag.
                listItemDialogAdapter.notifyItemChanged(position);
            }
        });
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setAdapter(listItemDialogAdapter);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Subject> checked = new ArrayList<>();
                ArrayList<Subject> unchecked = new ArrayList<>();
                // Both lists keep the original order. For example, three subjects with only the
                // second ticked give checked = [second] and unchecked = [first, third].
                for (Subject subject : objects) {
                    if (subject.isChecked) checked.add(subject);
                    else unchecked.add(subject);
                }
                if (onClickItem != null)
                    onClickItem.onClickItem(view, checked, unchecked, 0);
                dismiss();
            }
        });
    }
}
