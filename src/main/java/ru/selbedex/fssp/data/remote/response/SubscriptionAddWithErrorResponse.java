/*
 * Models the subscription/add reply as a fixed class rather than the generic envelope. It uses the
 * same error_code and error_name keys, with data typed as SubscriptionAddResponse. Its checks map
 * error code 0 to success, 301 to isErrorSubscribeExist and 302 to isErrorMaxSubscribeCount.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionAddWithErrorResponse implements Serializable {

    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_name")
    private String errorName;
    @SerializedName("data")
    private SubscriptionAddResponse data;

    public SubscriptionAddResponse getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    /**
     * Any other nonzero code matches none of the three checks here.
     */
    public boolean isErrorMaxSubscribeCount() {
        return errorCode == 302;
    }

    public boolean isErrorSubscribeExist() {
        return errorCode == 301;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

}
