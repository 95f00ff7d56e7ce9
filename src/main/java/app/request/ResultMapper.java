/*
 * RxJava map step with two modes chosen by the constructor. Mode 0 saves mValue as the push token
 * in preferences and passes its input through unchanged. Every other mode converts the HistoryLine
 * rows it receives into SearchResult objects, records how many there are in the repository
 * counter, and returns them grouped by groupByPayStatus.
 */
package app.request;

import app.data.model.SearchResult;

import h6.HistoryLine;
import h6.PartnerPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.selbedex.fssp.data.entity.HistoryHeader;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public final int mode;
    public final ApiRepository mRepository;
    public final Serializable mValue;

    public ResultMapper(ApiRepository apiRepository, Serializable serializable, int mode) {
        this.mode = mode;
        this.mRepository = apiRepository;
        this.mValue = serializable;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.mode) {
            case 0:
                // mValue is cast to String, so mode 0 must be built with the token as its
                // Serializable argument.
                this.mRepository.prefs.putString("PREF_PUSH_TOKEN", (String) this.mValue);
                return value;
            default:
                HistoryHeader historyHeader = (HistoryHeader) this.mValue;
                List<HistoryLine> list = (List) value;
                this.mRepository.getClass();
                historyHeader.getTypeSearch();
                ArrayList arrayList = new ArrayList();
                if (list != null && !list.isEmpty()) {
                    for (HistoryLine line : list) {
                        SearchResult pSearchResult = new SearchResult();
                        // A null line still adds a SearchResult with every field left at its
                        // default, so the output keeps one entry per input line.
                        if (line != null) {
                            pSearchResult.name = line.name;
                            pSearchResult.exeProduction = line.exeProduction;
                            pSearchResult.details = line.details;
                            pSearchResult.ipEnd = line.ipEnd;
                            pSearchResult.subject = line.subject;
                            pSearchResult.department = line.department;
                            pSearchResult.bailiff = line.bailiff;
                            ArrayList payItems = new ArrayList();
                            List<PartnerPoint> points = line.payList;
                            if (points != null && !points.isEmpty()) {
                                for (PartnerPoint point : line.payList) {
                                    // Each PartnerPoint is copied into a new object instead of
                                    // being shared, so changes to payItems do not reach the
                                    // original lines.
                                    PartnerPoint payItem = new PartnerPoint();
                                    payItem.title = point.title;
                                    payItem.maxPay = point.maxPay;
                                    payItem.url = point.url;
                                    payItems.add(payItem);
                                }
                            }
                            // Set even when there are no points, so payItems is an empty list
                            // rather than null.
                            pSearchResult.payItems = payItems;
                        }
                        arrayList.add(pSearchResult);
                    }
                    // counter holds the number of results before grouping; for three lines it is
                    // 3, whatever groupByPayStatus returns.
                    this.mRepository.counter = arrayList.size();
                    return this.mRepository.groupByPayStatus(arrayList);
                }
                // An empty or null list skips grouping and returns a plain empty list, with
                // counter reset to 0.
                this.mRepository.counter = 0;
                return arrayList;
        }
    }
}
