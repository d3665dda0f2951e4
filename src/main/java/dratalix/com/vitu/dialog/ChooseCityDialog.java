/*
 * Shows a searchable list of City objects in a dialog and passes the tapped city to a listener set
 * by the caller. The constructor only stores the title and the list. onCreate inflates the layout,
 * binds the views, builds the RecyclerView through initRecyclerView, and attaches a watcher that
 * gives the adapter a new filtered list after each edit. The list passed in is never modified by
 * the search, so clearing the query brings every city back.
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
import dratalix.com.vitu.adapter.ListCityAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;

public class ChooseCityDialog extends Dialog {
    ListCityAdapter listItemDialogAdapter;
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
     * Read only when an item is tapped, so it can be set before or after the dialog is shown.
     */
    private MyOnClickItem onClickItem;
    /**
     * The full list as given by the caller. If it is null, the list, the close button and the
     * search are not set up.
     */
    private ArrayList<City> objects;
    private String title;

    public void setOnClickItem(MyOnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ChooseCityDialog(@NonNull Context context, String title, ArrayList<City> objects) {
        super(context);
        this.objects = objects;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_choose_item_in_list);
        // Has to follow setContentView, because the views are looked up in the window that the
        // layout was just set into.
        ButterKnife.bind(this);
        // A null or empty title leaves whatever text the layout already has.
        if (title != null && !title.equals("")) {
            tvTitleDialog.setText(title);
        }
        if (objects != null) {
            initRecyclerView();

            imgCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hide only makes the window invisible; the dialog, the typed query and the
                    // filtered list are all still there the next time it is shown.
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

                    // An empty query gives the adapter the original list object again, not a copy.
                    if (editable.toString().equals("")) {
                        listItemDialogAdapter.setObjects(objects);
                    } else {
                        ArrayList<City> tempListSearch = new ArrayList<>();
                        for (City city : objects) {
                            // The match is a substring test after both the city unit and the query
                            // are lower-cased and passed through Utils.removeAccent. For example,
                            // the query "Ha" is lowered to "ha" and matches any unit whose
                            // normalised form contains "ha".
                            if (Utils.removeAccent(city.getUnit().toLowerCase())
                                    .contains(Utils.removeAccent(editable.toString().toLowerCase()))) {
                                tempListSearch.add(city);
                            }
                        }
                        listItemDialogAdapter.setObjects(tempListSearch);
                    }
                }
            });
        }
    }

    /**
     * Sets up a vertical layout manager and a ListCityAdapter over the full list. Adapter clicks
     * go through a wrapper that reads onClickItem at click time, so a listener set after onCreate
     * still receives them. The search watcher depends on listItemDialogAdapter being created here
     * first.
     */
    public void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listItemDialogAdapter = new ListCityAdapter(objects, getContext());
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
     * Toggles isChecked on each city in objects whose id equals the given city's id, compared with
     * equals. The argument must be a City, or the cast throws ClassCastException.
     */
    private void onClickItemAdapter(Object object) {
        City city = (City) object;
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).getId().equals(city.getId())) {
                if (objects.get(i).isChecked) {
                    objects.get(i).isChecked = false;
                } else objects.get(i).isChecked = true;
            }
        }
    }
}
