/*
 * Holds the id the server returns for a newly added subscription; it is 0 if the key is absent.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionAddResponse implements Serializable {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }

}
