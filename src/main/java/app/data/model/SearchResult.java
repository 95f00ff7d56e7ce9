package app.data.model;

import java.io.Serializable;
import java.util.List;

import h6.PartnerPoint;

/**
 * One row of the results list: an enforcement record, or a group header (viewType 1) with only a
 * title.
 */
public class SearchResult implements Serializable {

    public int viewType;
    public String title;
    public String name, exeProduction, details, ipEnd, subject, department, bailiff;
    public List<PartnerPoint> payItems;

    public boolean hasPayments() {
        // A null list and an empty list both mean no payments.
        return payItems != null && !payItems.isEmpty();
    }

    public boolean isValid() {
        // Only ordinary records (viewType 0) that have payments count. Header rows never do.
        return viewType == 0 && hasPayments();
    }

    /**
     * A record that can be paid still needs pay.
     */
    public boolean isPayRequired() {
        // The same test as hasPayments; viewType is not checked here.
        return hasPayments();
    }

    public List<PartnerPoint> getPays() {
        return payItems;
    }

    // The six rows of the record page: debtor, proceeding, document, subject, end, department and bailiff
    public String getInfo1() {
        return name;
    }

    public String getInfo2() {
        return exeProduction;
    }

    public String getInfo3() {
        return details;
    }

    public String getInfo4() {
        return subject;
    }

    public String getInfo5() {
        return ipEnd;
    }

    public String getInfo6() {
        // With no bailiff the department is returned, even if it is null or empty.
        if (bailiff == null || bailiff.isEmpty()) {
            return department;
        }
        // Both present are joined by an HTML line break: "A" and "B" give "A<br>B".
        return department == null || department.isEmpty() ? bailiff : department + "<br>" + bailiff;
    }
}
