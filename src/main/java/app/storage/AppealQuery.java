/*
 * Runs a prepared Room query against the AppealDao's database and maps each result row to an
 * Appeal. observeAppeals wraps it in Single.fromCallable, so call runs once per subscription and
 * reuses the same statement. The statement goes back to Room's pool only in finalize.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Appeal;

public final class AppealQuery implements Callable<List<Appeal>> {

    public final AppealDao dao;
    public final RoomSQLiteQuery statement;

    public AppealQuery(AppealDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Appeal> call() throws Exception {

        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        try {
            // Each lookup throws if the column is absent from the result, before any row is read;
            // the finally block still closes the cursor.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int appealIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "appeal_id");
            int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int parentIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            int indexNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "index_number");
            int htmlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "html");
            int iconUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");

            // Sized from the row count; an empty table gives an empty list.
            List<Appeal> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {

                Appeal item = new Appeal();
                item.id = cursor.getLong(idIdx);
                item.appealId = cursor.getLong(appealIdIdx);
                // Text columns keep SQL NULL as null; numeric columns are read without a null
                // check.
                item.name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                item.parentId = cursor.getLong(parentIdIdx);
                item.indexNumber = cursor.getInt(indexNumberIdx);
                item.html = cursor.isNull(htmlIdx) ? null : cursor.getString(htmlIdx);
                item.iconUrl = cursor.isNull(iconUrlIdx) ? null : cursor.getString(iconUrlIdx);

                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
