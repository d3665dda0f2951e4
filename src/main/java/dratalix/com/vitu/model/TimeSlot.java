/*
 * Pairs a time with a percent, both boxed Doubles parsed by Gson from the "time" and "percent"
 * keys, so either is null when its key is absent and unboxing it then throws NullPointerException.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeSlot implements Serializable {

    @SerializedName("time")
    private Double time;

    @SerializedName("percent")
    private Double percent;

    @Override
    public String toString() {
        return "TimeSlot{" +
                "time=" + time +
                ", percent=" + percent +
                '}';
    }

    public Double getTime() {
        return time;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }
}
