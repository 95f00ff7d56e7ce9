package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * A payment option for a debt; maxPay is an integer amount, so fractional sums cannot be held.
 */
public class SearchPay implements Serializable {

    @JsonKey("maxpay")
    private int maxPay;
    @JsonKey("name")
    private String name;
    @JsonKey("url")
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
