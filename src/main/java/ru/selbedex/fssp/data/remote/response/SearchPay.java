/*
 * One payment entry of a search result, with its name, url and maxpay. Gson reads maxpay into an
 * int, so the JSON must hold a whole number.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SearchPay implements Serializable {

    @SerializedName("maxpay")
    private int maxPay;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public int getMaxPay() {
        return maxPay;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
