/*
 * Checks groupByPayStatus on records built by record(), which differ only in ipEnd and pay items.
 * names() flattens the output, reading header rows, which have viewType 1, by their title. Three
 * cases run: five mixed records, one ended record, and an empty list.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.model.SearchResult;
import h6.PartnerPoint;
import ru.selbedex.fssp.App;

/**
 * The results list's groups: to pay, ended, in process, in that order, each under its header, and
 * a group without records gets no header.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupByPayStatusTest {

    @Test
    public void recordsAreGroupedToPayEndedInProcessWithHeadersOnlyForGroupsThatHaveRecords() {
        ApiRepository repository = App.appComponent.apiRepository.get();
        // A null ipEnd with no pay items belongs in process.
        SearchResult inProcess = record("1", null, false);
        SearchResult ended = record("2", "30.09.2016", false);
        SearchResult toPay = record("3", "", true);
        // Pay items outweigh an end date, so record 4 is grouped under to pay.
        SearchResult paidAndEnded = record("4", "01.02.2020", true);
        // An empty ipEnd counts like null.
        SearchResult inProcessToo = record("5", "", false);

        List<?> grouped = repository.groupByPayStatus(new ArrayList<>(Arrays.asList(inProcess, ended, toPay, paidAndEnded, inProcessToo)));
        // Records keep their input order within a group: 3 before 4, and 1 before 5.
        assertEquals(Arrays.asList("Требуют оплаты", "3", "4", "Не требуют оплаты", "2", "В работе", "1", "5"), names(grouped));

        // A single group yields one header; the other two are left out.
        grouped = repository.groupByPayStatus(new ArrayList<>(Collections.singletonList(ended)));
        assertEquals(Arrays.asList("Не требуют оплаты", "2"), names(grouped));
        assertEquals(1, ((SearchResult) grouped.get(0)).viewType);
        // An empty input gives an empty output, with no headers.
        assertTrue(repository.groupByPayStatus(new ArrayList<>()).isEmpty());
    }

    private static SearchResult record(String name, String ipEnd, boolean payable) {
        SearchResult result = new SearchResult();
        result.name = name;
        result.ipEnd = ipEnd;
        // Only payable records get a pay item: one PartnerPoint whose url ends with the record's
        // name.
        if (payable) {
            PartnerPoint pay = new PartnerPoint();
            pay.url = "https://oplata.example/" + name;
            result.payItems = Collections.singletonList(pay);
        }
        return result;
    }

    private static List<String> names(List<?> grouped) {
        List<String> names = new ArrayList<>();
        for (Object row : grouped) {
            SearchResult result = (SearchResult) row;
            names.add(result.viewType == 1 ? result.title : result.name);
        }
        return names;
    }
}
