/*
 * Gives Room the insert SQL for the subscription table and binds a Payment's sixteen fields to its
 * positions; SubscriptionDaoImpl uses it for single and batch inserts.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import h6.Payment;

public final class SubscriptionInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public SubscriptionInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL, so a Payment not yet saved can carry 0. OR REPLACE
        // overwrites a stored row that conflicts on a key, including its notification_count.
        return "INSERT OR REPLACE INTO `" + "subscription" + "` (" +
                "`id`,`subscription_id`,`history_header_id`,`region`,`region_id`,`region_name`," +
                "`last_name`,`first_name`,`patronymic`,`date_birth`,`notification_count`," +
                "`client_id`,`server_id`,`session_id`,`create_time`,`ext_id`" +
                ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for anything but a Payment. Positions follow the
        // column list exactly, so adding a column means shifting every later index.
        Payment item = (Payment) o;
        statement.bindLong(1, item.id);
        statement.bindLong(2, item.subscriptionId);
        statement.bindLong(3, item.historyHeaderId);
        statement.bindLong(4, item.region);
        statement.bindLong(5, item.regionId);
        // Nullable text fields bind NULL instead of a string; numeric fields such as region,
        // notificationCount and createTime are bound as long.
        if (item.regionName == null) statement.bindNull(6);
        else statement.bindString(6, item.regionName);
        if (item.lastName == null) statement.bindNull(7);
        else statement.bindString(7, item.lastName);
        if (item.firstName == null) statement.bindNull(8);
        else statement.bindString(8, item.firstName);
        if (item.patronymic == null) statement.bindNull(9);
        else statement.bindString(9, item.patronymic);
        if (item.dateBirth == null) statement.bindNull(10);
        else statement.bindString(10, item.dateBirth);
        statement.bindLong(11, item.notificationCount);
        if (item.clientId == null) statement.bindNull(12);
        else statement.bindString(12, item.clientId);
        if (item.serverId == null) statement.bindNull(13);
        else statement.bindString(13, item.serverId);
        if (item.sessionId == null) statement.bindNull(14);
        else statement.bindString(14, item.sessionId);
        statement.bindLong(15, item.createTime);
        if (item.extId == null) statement.bindNull(16);
        else statement.bindString(16, item.extId);
    }
}
