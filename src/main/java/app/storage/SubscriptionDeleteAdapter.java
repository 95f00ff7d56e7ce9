/*
 * Removes subscription rows by the id column rather than subscription_id; bind casts the object to
 * Payment and writes its id into the single placeholder.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import h6.Payment;

/**
 * Deletes one row by its id column.
 */
public final class SubscriptionDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public SubscriptionDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `" + "subscription" + "` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        statement.bindLong(1, ((Payment) o).id);
    }
}
