/*
 * Reads the rows of a prepared Room query from the HistoryDaoImpl's database and turns each into a
 * Client, returned in cursor order. As a Callable, it leaves to the caller when and how often the
 * query runs. Every call reuses the same RoomSQLiteQuery, which goes back to Room's pool only when
 * finalize runs. The cursor is opened and closed within each call.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import h6.Client;

public final class ClientQuery implements Callable<List<Client>> {

    /**
     * Only its database is read here.
     */
    public final HistoryDaoImpl dao;
    /**
     * Holds the SQL and any bound arguments; kept for the life of this object so call can be
     * repeated.
     */
    public final RoomSQLiteQuery statement;

    public ClientQuery(HistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Client> call() throws Exception {

        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        try {
            // All eighteen column names are resolved up front. A result missing any of them fails
            // with an exception before any Client is built, and the finally block still closes the
            // cursor.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int regionIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "region_id");
            int regionNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "region_name");
            int lastNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int firstNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
            int patronymicIdx = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
            int dateBirthIdx = CursorUtil.getColumnIndexOrThrow(cursor, "date_birth");
            int juridicalNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "juridical_name");
            int juridicalAddressIdx = CursorUtil.getColumnIndexOrThrow(cursor, "juridical_address");
            int ipNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ip_number");
            int countLinesIdx = CursorUtil.getColumnIndexOrThrow(cursor, "count_lines");
            int clientIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
            int serverIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
            int sessionIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
            int createTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int extIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "ext_id");

            // The list is sized from cursor.getCount(); zero rows give an empty list.
            List<Client> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {

                Client item = new Client();
                item.id = cursor.getLong(idIdx);
                // Each text column is checked with isNull so a SQL NULL stays null rather than
                // being read as a string. For example, a row with last_name NULL and first_name
                // set yields lastName null and firstName that text.
                item.type = cursor.isNull(typeIdx) ? null : cursor.getString(typeIdx);
                // regionId and countLines are read as int, and id, createTime and updateTime as
                // long, all without a null check.
                item.regionId = cursor.getInt(regionIdIdx);
                item.regionName = cursor.isNull(regionNameIdx) ? null : cursor.getString(regionNameIdx);
                item.lastName = cursor.isNull(lastNameIdx) ? null : cursor.getString(lastNameIdx);
                item.firstName = cursor.isNull(firstNameIdx) ? null : cursor.getString(firstNameIdx);
                item.patronymic = cursor.isNull(patronymicIdx) ? null : cursor.getString(patronymicIdx);
                item.dateBirth = cursor.isNull(dateBirthIdx) ? null : cursor.getString(dateBirthIdx);
                item.juridicalName = cursor.isNull(juridicalNameIdx) ? null : cursor.getString(juridicalNameIdx);
                item.juridicalAddress = cursor.isNull(juridicalAddressIdx) ? null : cursor.getString(juridicalAddressIdx);
                item.ipNumber = cursor.isNull(ipNumberIdx) ? null : cursor.getString(ipNumberIdx);
                item.countLines = cursor.getInt(countLinesIdx);
                item.clientId = cursor.isNull(clientIdIdx) ? null : cursor.getString(clientIdIdx);
                item.serverId = cursor.isNull(serverIdIdx) ? null : cursor.getString(serverIdIdx);
                item.sessionId = cursor.isNull(sessionIdIdx) ? null : cursor.getString(sessionIdIdx);
                item.createTime = cursor.getLong(createTimeIdx);
                item.updateTime = cursor.getLong(updateTimeIdx);
                item.extId = cursor.isNull(extIdIdx) ? null : cursor.getString(extIdIdx);

                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room's pool, ending its use by this object.
        statement.release();
    }
}
