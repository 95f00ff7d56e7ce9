package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import h6.Client;
import w3.DateSettings;

/**
 * Maps each row of the query's result to a Client; the query text comes from the caller, so every
 * column looked up below must be present in it.
 */
public final class ClientQuery implements Callable<List<Client>> {

    public final HistoryDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ClientQuery(HistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Client> call() throws Exception {

        Cursor cursor = DateSettings.query(dao.database, statement);

        try {
            // Each index is resolved once before the loop; a missing column throws immediately and
            // no partial list is returned.
            int idIdx = DateSettings.getColumnIndexOrThrow(cursor, "id");
            int typeIdx = DateSettings.getColumnIndexOrThrow(cursor, "type");
            int regionIdIdx = DateSettings.getColumnIndexOrThrow(cursor, "region_id");
            int regionNameIdx = DateSettings.getColumnIndexOrThrow(cursor, "region_name");
            int lastNameIdx = DateSettings.getColumnIndexOrThrow(cursor, "last_name");
            int firstNameIdx = DateSettings.getColumnIndexOrThrow(cursor, "first_name");
            int patronymicIdx = DateSettings.getColumnIndexOrThrow(cursor, "patronymic");
            int dateBirthIdx = DateSettings.getColumnIndexOrThrow(cursor, "date_birth");
            int juridicalNameIdx = DateSettings.getColumnIndexOrThrow(cursor, "juridical_name");
            int juridicalAddressIdx = DateSettings.getColumnIndexOrThrow(cursor, "juridical_address");
            int ipNumberIdx = DateSettings.getColumnIndexOrThrow(cursor, "ip_number");
            int countLinesIdx = DateSettings.getColumnIndexOrThrow(cursor, "count_lines");
            int clientIdIdx = DateSettings.getColumnIndexOrThrow(cursor, "client_id");
            int serverIdIdx = DateSettings.getColumnIndexOrThrow(cursor, "server_id");
            int sessionIdIdx = DateSettings.getColumnIndexOrThrow(cursor, "session_id");
            int createTimeIdx = DateSettings.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIdx = DateSettings.getColumnIndexOrThrow(cursor, "update_time");
            int extIdIdx = DateSettings.getColumnIndexOrThrow(cursor, "ext_id");

            List<Client> result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {

                Client item = new Client();
                item.id = cursor.getLong(idIdx);
                item.type = cursor.isNull(typeIdx) ? null : cursor.getString(typeIdx);
                // Numeric columns are read without a null check, so a NULL there arrives as 0.
                item.regionId = cursor.getInt(regionIdIdx);
                item.regionName = cursor.isNull(regionNameIdx) ? null : cursor.getString(regionNameIdx);
                item.lastName = cursor.isNull(lastNameIdx) ? null : cursor.getString(lastNameIdx);
                item.firstName = cursor.isNull(firstNameIdx) ? null : cursor.getString(firstNameIdx);
                item.patronymic = cursor.isNull(patronymicIdx) ? null : cursor.getString(patronymicIdx);
                item.dateBirth = cursor.isNull(dateBirthIdx) ? null : cursor.getString(dateBirthIdx);
                item.juridicalName = cursor.isNull(juridicalNameIdx) ? null : cursor.getString(juridicalNameIdx);
                item.juridicalAddress = cursor.isNull(juridicalAddressIdx) ? null : cursor.getString(juridicalAddressIdx);
                item.ipNumber = cursor.isNull(ipNumberIdx) ? null : cursor.getString(ipNumberIdx);
                // count_lines is read as an int and create_time and update_time as longs; widening
                // the Client fields would need these getters changed to match.
                item.countLines = cursor.getInt(countLinesIdx);
                item.clientId = cursor.isNull(clientIdIdx) ? null : cursor.getString(clientIdIdx);
                item.serverId = cursor.isNull(serverIdIdx) ? null : cursor.getString(serverIdIdx);
                item.sessionId = cursor.isNull(sessionIdIdx) ? null : cursor.getString(sessionIdIdx);
                item.createTime = cursor.getLong(createTimeIdx);
                item.updateTime = cursor.getLong(updateTimeIdx);
                // ext_id is nullable text like the other string fields; an absent value stays null
                // rather than empty.
                item.extId = cursor.isNull(extIdIdx) ? null : cursor.getString(extIdIdx);

                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed in every case, including when a column lookup or a getter
            // throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
