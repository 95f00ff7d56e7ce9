/*
 * Exercises the Room database directly, without the app's component. One test stores a history
 * header whose line carries a pay list and then deletes it; the other changes a subscription's
 * notification count and replaces the appeal cache. A fresh database is built before each test and
 * closed after it.
 */
package ru.selbedex.fssp.data.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.HeaderQueries;
import app.storage.HistoryDao;
import app.storage.PaymentDao;
import entity.Appeal;
import h6.Client;
import h6.HistoryLine;
import h6.PartnerPoint;
import h6.Payment;

/**
 * The plain Application replaces the app's own application class, so none of the app's startup
 * runs and only the database built here is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FsspDatabaseTest {

    private FsspDatabase database;

    @Before
    public void open() {
        // Main-thread queries are allowed so that each DAO call can run straight on the test
        // thread and return at once.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FsspDatabase.class, "fssp.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void historyHeaderKeepsItsLinesAndTakesThemAlongWhenDeleted() {
        HistoryDao history = database.getHistoryHeaderDao();
        Client header = new Client();
        header.type = "form";
        header.regionId = 77;
        header.lastName = "Иванов";
        header.countLines = 1;
        // The id returned by the insert is what ties the line to this header below.
        long headerId = history.insertHeader(header);

        PartnerPoint point = new PartnerPoint();
        point.title = "Оплатить картой";
        point.url = "https://pay.example/1";
        point.maxPay = 15000;
        HistoryLine line = new HistoryLine();
        line.headerId = headerId;
        line.name = "Иванов Иван";
        // The pay list is stored with the line and read back field by field below, so title, url
        // and maximum must all survive the round trip.
        line.payList = Arrays.asList(point);
        history.insertLines(new ArrayList<>(Arrays.asList(line)));

        List<HistoryLine> lines = history.observeLines(headerId).blockingGet();
        assertEquals(1, lines.size());
        assertEquals("Иванов Иван", lines.get(0).name);
        PartnerPoint stored = lines.get(0).payList.get(0);
        assertEquals("Оплатить картой", stored.title);
        assertEquals("https://pay.example/1", stored.url);
        assertEquals(15000, stored.maxPay);

        // Deleting the header must also remove its lines and leave no headers behind.
        history.deleteHeader(headerId);
        assertTrue(history.observeLines(headerId).blockingGet().isEmpty());
        assertEquals(0, history.countHeaders());
    }

    @Test
    public void subscriptionCountChangesAndAppealCacheIsReplaced() {
        PaymentDao subscriptions = database.getSubscriptionDao();
        Payment subscription = new Payment();
        subscription.subscriptionId = 42;
        subscription.lastName = "Петров";
        subscriptions.insertPayment(subscription);
        // The arguments are the new count first, then the subscription id.
        subscriptions.updateNotificationCount(3, 42);
        assertEquals(3, subscriptions.getNotificationCount(42));

        HeaderQueries appeals = database.getAppealDao();
        appeals.insertAppeals(new ArrayList<>(Arrays.asList(appeal(1, "Старая страница", 0))));
        // clear() empties the cache first, so the old page with id 1 is not among the results.
        appeals.clear();
        // The pages are inserted out of index order, and the read below returns them by
        // indexNumber with index 0 first.
        appeals.insertAppeals(new ArrayList<>(Arrays.asList(appeal(2, "Вторая", 1), appeal(3, "Первая", 0))));
        List<Appeal> cached = appeals.observeAppeals().blockingGet();
        assertEquals(2, cached.size());
        assertEquals("Первая", cached.get(0).name);
        assertEquals("Вторая", cached.get(1).name);
    }

    /**
     * Builds an appeal with only the fields the test compares set.
     */
    private static Appeal appeal(long id, String name, int indexNumber) {
        Appeal appeal = new Appeal();
        appeal.id = id;
        appeal.name = name;
        appeal.indexNumber = indexNumber;
        return appeal;
    }
}
