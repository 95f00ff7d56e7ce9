package h6;

import java.util.List;

/**
 * A row of history_line: one record found by a saved search; its pay options are kept as JSON.
 */
public class HistoryLine {

    public long id, headerId;
    public String name, exeProduction, details, subject, department, bailiff, ipEnd;
    public List<PartnerPoint> payList;
    public long createTime, updateTime;
    public String extId;

    /**
     * payItems and payList are the same field. The list itself is returned, not a copy, and it is
     * null when nothing was set.
     */
    public List<PartnerPoint> getPayItems() {
        return payList;
    }

    public void setPayItems(List<PartnerPoint> payItems) {
        payList = payItems;
    }
}
