/*
 * Holds the captcha url from the captcha object of a search reply; it is null when the key is
 * missing.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CaptchaResponse implements Serializable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
