package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * A search returns either a captcha to solve or the result list; either one may be null.
 */
public class SearchResponse implements Serializable {

    @JsonKey("captcha")
    private CaptchaResponse captcha;
    @JsonKey("list")
    private List<SearchResult> searchResultList;

    public CaptchaResponse getCaptcha() {
        return captcha;
    }

    public List<SearchResult> getSearchResultList() {
        return searchResultList;
    }

}
