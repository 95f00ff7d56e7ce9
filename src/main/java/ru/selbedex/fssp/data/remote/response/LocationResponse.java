/*
 * Carries region_code from the location endpoint; Gson leaves it at 0 when the key is absent.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationResponse implements Serializable {

    @SerializedName("region_code")
    private int regionCode;

    public int getRegionCode() {
        return regionCode;
    }

}
