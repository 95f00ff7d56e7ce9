/*
 * Supplies the SQL for a reusable shared statement that removes every row of the appeal table;
 * clear runs it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppealDeleteAllStatement extends SharedSQLiteStatement {

    public AppealDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from appeal";
    }
}
