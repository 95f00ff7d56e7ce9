/*
 * Holds a status reply that Gson fills from the JSON keys status, description and data, where data
 * carries the user's names; there are getters but no setters, so callers can only read the fields.
 */
package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EsiaStatusResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("description")
    private String description;
    @SerializedName("data")
    private EsiaUserData data;

    public EsiaUserData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
