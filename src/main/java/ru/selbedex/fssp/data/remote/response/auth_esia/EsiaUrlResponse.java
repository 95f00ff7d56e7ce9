/*
 * Holds a reply that Gson fills from the keys loginUrl and logoutUrl; only the login address has a
 * getter.
 */
package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EsiaUrlResponse implements Serializable {
    @SerializedName("loginUrl")
    private String loginUrl;

    @SerializedName("logoutUrl")
    private String logoutUrl;

    public String getLoginUrl() {
        return loginUrl;
    }
}
