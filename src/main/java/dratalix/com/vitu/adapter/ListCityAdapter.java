package dratalix.com.vitu.adapter;

import android.content.Context;

import dratalix.com.vitu.model.City;

import java.util.ArrayList;

/**
 * The city rows of ListItemDialogAdapter: the unit name, ticked when isChecked.
 */
public class ListCityAdapter extends ListItemDialogAdapter {
    public ListCityAdapter(ArrayList<City> cities, Context context) {
        super(cities, context);
    }
}
