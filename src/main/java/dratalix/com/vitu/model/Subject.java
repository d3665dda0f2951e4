/*
 * A subject read from the "idSubject" and "nameSubject" keys. isChecked is the changeable tick
 * state that ChooseSubjectDialog flips and ListItemDialogAdapter draws.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subject implements Serializable {
    @SerializedName("idSubject")
    private String idSubject;
    @SerializedName("nameSubject")
    private String nameSubject;

    public boolean isChecked;

    public String getIdSubject() {
        return idSubject;
    }

    public String getNameSubject() {
        return nameSubject;
    }
}
