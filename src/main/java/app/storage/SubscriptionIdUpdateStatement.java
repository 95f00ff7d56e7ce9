/*
 * Shared statement that sets subscription_id on the row with a given id; position 1 takes the new
 * value, position 2 the id.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionIdUpdateStatement extends SharedSQLiteStatement {

    public SubscriptionIdUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update subscription set subscription_id = ? where id = ?";
    }
}
