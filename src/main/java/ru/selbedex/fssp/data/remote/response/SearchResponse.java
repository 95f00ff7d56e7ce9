/*
 * Payload of the search endpoint, holding a captcha object and a result list. Each one is null
 * when its key is missing, so callers check both.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchResponse implements Serializable {

    @SerializedName("captcha")
    private CaptchaResponse captcha;
    @SerializedName("list")
    private List<SearchResult> searchResultList;

    public CaptchaResponse getCaptcha() {
        return captcha;
    }

    public List<SearchResult> getSearchResultList() {
        return searchResultList;
    }

}
