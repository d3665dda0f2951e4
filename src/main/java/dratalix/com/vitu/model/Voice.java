/*
 * A serializable id and name pair that Gson fills from the JSON keys "id" and "name"; it has
 * getters only.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Voice implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
