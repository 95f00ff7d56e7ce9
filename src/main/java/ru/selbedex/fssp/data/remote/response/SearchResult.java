/*
 * One search hit read by Gson. It holds the text fields name, exe_production, ip_end, details,
 * subject, department and bailiff as received, plus a nested list of payment entries. Every field
 * is a string or a list, so a missing key leaves null rather than a default, and nothing is parsed
 * further here.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchResult implements Serializable {

    @SerializedName("bailiff")
    private String bailiff;
    @SerializedName("department")
    private String department;
    @SerializedName("details")
    private String details;
    @SerializedName("exe_production")
    private String exeProduction;
    @SerializedName("ip_end")
    private String ipEnd;
    @SerializedName("name")
    private String name;
    /**
     * Parsed into SearchPay objects; it is null, not empty, when the reply has no pay key.
     */
    @SerializedName("pay")
    private List<SearchPay> searchPayList;
    @SerializedName("subject")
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
