package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * Carries the captcha image location when the search requires one.
 */
public class CaptchaResponse implements Serializable {

    @JsonKey("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
