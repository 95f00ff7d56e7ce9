package app.storage;

import androidx.room.RoomDatabase;

/**
 * Deletes one row by its id column; the constructor passes 0 to the adapter base.
 */
public final class SubscriptionDeleteAdapter extends androidx.room.g_2 {

    public SubscriptionDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `" + "subscription" + "` WHERE `id` = ?";
    }
}
