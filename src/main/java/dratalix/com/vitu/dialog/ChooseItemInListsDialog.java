/*
 * A general picker dialog that shows ClassLearn, Subject or City objects through
 * ListItemDialogAdapter and passes taps to a listener set by the caller. The search decides the
 * element type from the first item of the full list and filters by that type's name field. The
 * full list is never modified, and each search result is a new list. The close icon is set up
 * whether or not a list is given, and hideSearch can remove the search field once the views are
 * bound.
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
import dratalix.com.vitu.adapter.ListItemDialogAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Subject;

import java.util.ArrayList;

public class ChooseItemInListsDialog extends Dialog {
    ListItemDialogAdapter listItemDialogAdapter;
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
    private MyOnClickItem onClickItem;
    /**
     * The element type is not known at compile time; the search assumes every element has the same
     * type as the first one.
     */
    private ArrayList<?> objects;
    private String title;

    public void setOnClickItem(MyOnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ChooseItemInListsDialog(@NonNull Context context, String title, ArrayList<?> objects) {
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
        if (title != null && !title.equals("")) {
            tvTitleDialog.setText(title);
        }
        // Set up before the null check, so the dialog can always be closed, even without a list.
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        if (objects != null) {
            initRecyclerView();

            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The first element decides the branch: ClassLearn is matched on getName,
                    // Subject on getNameSubject, and City on getUnit. If the list is empty or the
                    // first element is some other type, no branch runs and the adapter keeps
                    // whatever it is showing.
                    if (objects != null && objects.size() > 0 && objects.get(0) instanceof ClassLearn) {
                        // An unchecked cast: it holds only while every element is a ClassLearn,
                        // otherwise the loop throws ClassCastException.
                        ArrayList<ClassLearn> tempListClass = (ArrayList<ClassLearn>) objects;
                        ArrayList<ClassLearn> tempListSearch = new ArrayList<>();
                        for (ClassLearn pClass : tempListClass) {
                            // String.contains takes the Editable as a CharSequence, so matching is
                            // case-sensitive and exact, with no accent handling. An empty query
                            // matches every name, so clearing the field shows the whole list again
                            // as a new list.
                            if (pClass.getName().contains(editable)) {
                                tempListSearch.add(pClass);
                            }
                        }
                        listItemDialogAdapter.setObjects(tempListSearch);
                    } else if (objects != null && objects.size() > 0 && objects.get(0) instanceof Subject) {
                        ArrayList<Subject> tempListSubjects = (ArrayList<Subject>) objects;
                        ArrayList<Subject> tempListSearch = new ArrayList<>();
                        for (Subject pSubject : tempListSubjects) {
                            // Same rule as the ClassLearn branch, applied to the subject name.
                            if (pSubject.getNameSubject().contains(editable)) {
                                tempListSearch.add(pSubject);
                            }
                        }
                        listItemDialogAdapter.setObjects(tempListSearch);
                    } else if (objects != null && objects.size() > 0 && objects.get(0) instanceof City) {
                        ArrayList<City> tempListCities = (ArrayList<City>) objects;
                        ArrayList<City> tempListSearch = new ArrayList<>();
                        for (City pCity : tempListCities) {
                            // Same rule, applied to the city unit, with no lower-casing or accent
                            // removal.
                            if (pCity.getUnit().contains(editable)) {
                                tempListSearch.add(pCity);
                            }
                        }
                        listItemDialogAdapter.setObjects(tempListSearch);
                    }
                }
            });
        }
    }

    /**
     * Builds a vertical LinearLayoutManager and a ListItemDialogAdapter over objects. Taps go
     * through a wrapper that checks onClickItem at click time, so the listener can be set after
     * onCreate.
     */
    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listItemDialogAdapter = new ListItemDialogAdapter(objects, getContext());
        rvItem.setLayoutManager(linearLayoutManager);
        listItemDialogAdapter.setMyOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {
                if (onClickItem != null)
                    onClickItem.onClickItem(view, object, position);
            }
        });
        rvItem.setAdapter(listItemDialogAdapter);
    }

    public void showDialog() {
        show();
    }
    /**
     * Must be called after onCreate, since edtSearch is null before binding. Only the field is
     * hidden; its watcher stays attached.
     */
    public void hideSearch(){
        edtSearch.setVisibility(View.GONE);
    }

}
