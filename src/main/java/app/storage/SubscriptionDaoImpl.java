/*
 * Persists Payment objects in the subscription table through Room and reads them back. Every write
 * checks the calling context and opens a transaction. It marks the transaction successful only
 * after the statement runs and ends it in finally, so a failure rolls back. Shared statements
 * built in the constructor are acquired per call and released after the transaction ends. Reads
 * take a pooled RoomSQLiteQuery, run it on the calling thread and release it together with the
 * cursor in finally.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import h6.Payment;

public final class SubscriptionDaoImpl implements PaymentDao {

    public final RoomDatabase database;
    /**
     * Reused for both the single and the batch insert.
     */
    public final SubscriptionInsertAdapter insertAdapter;
    /**
     * Shared statements: Room hands out the same compiled statement while it is not in use, so
     * each acquire needs a matching release.
     */
    public final SubscriptionDeleteStatement deleteBySubscriptionStatement;
    public final NotificationCountUpdateStatement updateNotificationStatement;

    public SubscriptionDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SubscriptionInsertAdapter(database);
        // not kept: no method here uses these two
        new SubscriptionDeleteAdapter(database);
        new SubscriptionIdUpdateStatement(database);
        this.deleteBySubscriptionStatement = new SubscriptionDeleteStatement(database);
        this.updateNotificationStatement = new NotificationCountUpdateStatement(database);
    }

    @Override
    public void insertPayment(Payment item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            SubscriptionInsertAdapter adapter = insertAdapter;
            // The adapter's statement is acquired, bound and executed directly for one item. The
            // inner finally returns it even when executeInsert throws, before the outer finally
            // ends the transaction.
            SupportSQLiteStatement _stmt = adapter.acquire();
            try {
                adapter.bind(_stmt, item);
                _stmt.executeInsert();
            } finally {
                adapter.release(_stmt);
            }
            // Reached only if the insert did not throw; otherwise endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertPayments(List<? extends Payment> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One statement is reused for every item inside one transaction, so a failure on any
            // item rolls back the whole batch; an empty list writes nothing.
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBySubscriptionId(long subscriptionId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteBySubscriptionStatement.acquire();
        // Bound before the transaction starts; every row whose subscription_id matches is deleted,
        // and a value with no match deletes nothing.
        _stmt.bindLong(1, subscriptionId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the compiled statement is free for the next call
            // even when the delete throws.
            deleteBySubscriptionStatement.release(_stmt);
        }
    }

    @Override
    public void updateNotificationCount(int count, long subscriptionId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateNotificationStatement.acquire();
        // The int count is widened to long for binding; the order matches the two placeholders.
        _stmt.bindLong(1, count);
        _stmt.bindLong(2, subscriptionId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateNotificationStatement.release(_stmt);
        }
    }

    @Override
    public int countAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from subscription", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // count(*) yields one row, so the 0 fallback only covers a cursor with no rows.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int getNotificationCount(long subscriptionId) {
        // One bind argument, filled with subscriptionId below; the value is compared with
        // subscription_id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select notification_count from subscription where subscription_id = ?", 1);
        statement.bindLong(1, subscriptionId);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // A subscription with no row and one whose count is 0 both return 0; if several rows
            // share the id, the first row the cursor gives is used.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ArrayList loadAll() {
        // Newest first: rows are ordered by create_time descending.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from subscription order by create_time desc", 0);

        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Missing columns throw before any row is read; text columns keep NULL as null,
            // numeric ones are read without a null check.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int subscriptionIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscription_id");
            int historyHeaderIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "history_header_id");
            int regionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int regionIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "region_id");
            int regionNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "region_name");
            int lastNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int firstNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int patronymicIdx = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
            int dateBirthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "date_birth");
            int notificationCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "notification_count");
            int clientIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
            int serverIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
            int sessionIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int createTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int extIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ext_id");

            // Typed list returned as a raw ArrayList; zero rows give an empty list.
            ArrayList<Payment> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Payment item = new Payment();
                item.id = cursor.getLong(idIdx);
                item.subscriptionId = cursor.getLong(subscriptionIdIdx);
                item.historyHeaderId = cursor.getLong(historyHeaderIdIdx);
                item.region = cursor.getInt(regionIdx);
                item.regionId = cursor.getInt(regionIdIdx);
                item.regionName = cursor.isNull(regionNameIdx) ? null : cursor.getString(regionNameIdx);
                item.lastName = cursor.isNull(lastNameIdx) ? null : cursor.getString(lastNameIdx);
                item.firstName = cursor.isNull(firstNameIdx) ? null : cursor.getString(firstNameIdx);
                item.patronymic = cursor.isNull(patronymicIdx) ? null : cursor.getString(patronymicIdx);
                item.dateBirth = cursor.isNull(dateBirthIdx) ? null : cursor.getString(dateBirthIdx);
                item.notificationCount = cursor.getInt(notificationCountIdx);
                item.clientId = cursor.isNull(clientIdIdx) ? null : cursor.getString(clientIdIdx);
                item.serverId = cursor.isNull(serverIdIdx) ? null : cursor.getString(serverIdIdx);
                item.sessionId = cursor.isNull(sessionIdIdx) ? null : cursor.getString(sessionIdIdx);
                item.createTime = cursor.getLong(createTimeIdx);
                item.extId = cursor.isNull(extIdIdx) ? null : cursor.getString(extIdIdx);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            // The cursor is closed and the statement returned to the pool even when mapping
            // throws.
            statement.release();
        }
    }
}
