package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets notification_count for all rows sharing one subscription_id.
 */
public final class NotificationCountUpdateStatement extends SharedSQLiteStatement {

    public NotificationCountUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Position 1 is the count and position 2 the subscription_id, as bound by updateNotificationCount.
        return "update subscription set notification_count = ? where subscription_id = ?";
    }
}
