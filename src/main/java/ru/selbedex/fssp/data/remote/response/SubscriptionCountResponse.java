/*
 * Carries the count from subscription/count; Gson leaves it at 0 when the key is missing.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionCountResponse implements Serializable {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

}
