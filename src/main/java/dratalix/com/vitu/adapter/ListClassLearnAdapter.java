package dratalix.com.vitu.adapter;

import android.content.Context;

import dratalix.com.vitu.model.ClassLearn;

import java.util.ArrayList;

/**
 * The class rows of ListItemDialogAdapter: the class name.
 */
public class ListClassLearnAdapter extends ListItemDialogAdapter {
    public ListClassLearnAdapter(ArrayList<ClassLearn> classLearns, Context context) {
        super(classLearns, context);
    }
}
