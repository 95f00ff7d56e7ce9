package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * One enforcement record from a search; every field is kept as raw server text, dates included,
 * with no parsing.
 */
public class SearchResult implements Serializable {

    @JsonKey("bailiff")
    private String bailiff;
    @JsonKey("department")
    private String department;
    @JsonKey("details")
    private String details;
    @JsonKey("exe_production")
    private String exeProduction;
    @JsonKey("ip_end")
    private String ipEnd;
    @JsonKey("name")
    private String name;
    /**
     * May be null when the server omits "pay"; check before iterating.
     */
    @JsonKey("pay")
    private List<SearchPay> searchPayList;
    @JsonKey("subject")
    private String subject;

    public String getBailiff() {
        return bailiff;
    }

    public String getDepartment() {
        return department;
    }

    public String getDetails() {
        return details;
    }

    public String getExeProduction() {
        return exeProduction;
    }

    public String getIpEnd() {
        return ipEnd;
    }

    public String getName() {
        return name;
    }

    public List<SearchPay> getSearchPayList() {
        return searchPayList;
    }

    public String getSubject() {
        return subject;
    }

}
