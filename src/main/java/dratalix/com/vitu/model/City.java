/*
 * A city read from the JSON keys id and unit. isChecked is false until changed and controls the
 * tick in ListItemDialogAdapter.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("unit")
    private String unit;

    public boolean isChecked;

    public String getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }
}
