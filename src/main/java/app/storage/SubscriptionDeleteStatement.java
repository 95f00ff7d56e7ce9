/*
 * Reusable shared statement deleting every subscription row whose subscription_id equals the value
 * bound at position 1.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionDeleteStatement extends SharedSQLiteStatement {

    public SubscriptionDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from subscription where subscription_id = ?";
    }
}
