package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import h6.Client;
import w3.Utils;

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

        Cursor cursor = Utils.query(dao.database, statement);

        try {
            // Each index is resolved once before the loop; a missing column throws immediately and
            // no partial list is returned.
            int idIdx = Utils.getColumnIndexOrThrow(cursor, "id");
            int typeIdx = Utils.getColumnIndexOrThrow(cursor, "type");
            int regionIdIdx = Utils.getColumnIndexOrThrow(cursor, "region_id");
            int regionNameIdx = Utils.getColumnIndexOrThrow(cursor, "region_name");
            int lastNameIdx = Utils.getColumnIndexOrThrow(cursor, "last_name");
            int firstNameIdx = Utils.getColumnIndexOrThrow(cursor, "first_name");
            int patronymicIdx = Utils.getColumnIndexOrThrow(cursor, "patronymic");
            int dateBirthIdx = Utils.getColumnIndexOrThrow(cursor, "date_birth");
            int juridicalNameIdx = Utils.getColumnIndexOrThrow(cursor, "juridical_name");
            int juridicalAddressIdx = Utils.getColumnIndexOrThrow(cursor, "juridical_address");
            int ipNumberIdx = Utils.getColumnIndexOrThrow(cursor, "ip_number");
            int countLinesIdx = Utils.getColumnIndexOrThrow(cursor, "count_lines");
            int clientIdIdx = Utils.getColumnIndexOrThrow(cursor, "client_id");
            int serverIdIdx = Utils.getColumnIndexOrThrow(cursor, "server_id");
            int sessionIdIdx = Utils.getColumnIndexOrThrow(cursor, "session_id");
            int createTimeIdx = Utils.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIdx = Utils.getColumnIndexOrThrow(cursor, "update_time");
            int extIdIdx = Utils.getColumnIndexOrThrow(cursor, "ext_id");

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
