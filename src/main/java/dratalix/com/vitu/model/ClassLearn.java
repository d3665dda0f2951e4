/*
 * A class read from id, name and the Subject array under "list". getList returns that list itself,
 * so isChecked changes on its Subjects are seen by anyone holding this ClassLearn.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassLearn implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("list")
    private ArrayList<Subject> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Subject> getList() {
        return list;
    }
}
