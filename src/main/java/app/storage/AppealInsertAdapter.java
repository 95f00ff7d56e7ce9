/*
 * Gives Room the insert SQL for the appeal table and binds an Appeal's fields to its seven
 * positions; insertAppeals uses it for batches.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.Appeal;

/**
 * Binds one Appeal per row.
 */
public final class AppealInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public AppealInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved Appeal can carry 0; OR REPLACE makes a
        // row that conflicts on a key overwrite the stored one.
        return "INSERT OR REPLACE INTO `" + "appeal" + "` (" + "`id`,`appeal_id`,`name`,`parent_id`,`index_number`,`html`,`icon_url`" + ") VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Appeal item = (Appeal) o;
        statement.bindLong(1, item.id);
        statement.bindLong(2, item.appealId);
        // Text fields bind NULL when null; numeric fields are bound directly, and positions follow
        // the column list.
        if (item.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.name);
        }
        statement.bindLong(4, item.parentId);
        statement.bindLong(5, item.indexNumber);

        if (item.html == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, item.html);
        }
        if (item.iconUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.iconUrl);
        }
    }
}
