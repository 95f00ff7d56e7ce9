/*
 * Room insertion adapter for Client header rows: createQuery supplies an INSERT OR REPLACE for
 * history_header, and bind fills its eighteen placeholders from one entity, binding SQL NULL for
 * each null string field.
 */
package app.storage

import androidx.room.RoomDatabase
import h6.Client
import androidx.sqlite.db.SupportSQLiteStatement

internal class HeaderInsertAdapter(
    __db: RoomDatabase,
) : androidx.room.EntityInsertionAdapter<Client>(__db) {

    /**
     * nullif maps an id of 0 to NULL so SQLite assigns a new id, while any other id overwrites the
     * row with that id; for example, id 0 inserts and gets a fresh id, and id 42 replaces header
     * 42.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `history_header` (`id`,`type`,`region_id`,`region_name`,`last_name`,`first_name`,`patronymic`,`date_birth`,`juridical_name`,`juridical_address`,`ip_number`,`count_lines`,`client_id`,`server_id`,`session_id`,`create_time`,`update_time`,`ext_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Slot numbers must follow the column list in createQuery, so moving a column there means
     * renumbering every bind after it.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Client) {
        statement.bindLong(1, entity.id)
        // Each nullable string follows the same pattern, bindNull when absent and bindString
        // otherwise, so an empty string stays distinct from NULL in the table.
        if (entity.type == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.type!!)
        }
        // regionId and countLines are Ints widened to Long, because the statement binds integers
        // only as Long.
        statement.bindLong(3, entity.regionId.toLong())
        if (entity.regionName == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.regionName!!)
        }
        if (entity.lastName == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.lastName!!)
        }
        if (entity.firstName == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.firstName!!)
        }
        if (entity.patronymic == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.patronymic!!)
        }
        if (entity.dateBirth == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.dateBirth!!)
        }
        if (entity.juridicalName == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.juridicalName!!)
        }
        if (entity.juridicalAddress == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.juridicalAddress!!)
        }
        if (entity.ipNumber == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.ipNumber!!)
        }
        statement.bindLong(12, entity.countLines.toLong())
        if (entity.clientId == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, entity.clientId!!)
        }
        if (entity.serverId == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, entity.serverId!!)
        }
        if (entity.sessionId == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.sessionId!!)
        }
        // Times are bound unchanged as Longs; nothing here sets them, so callers must fill
        // createTime and updateTime.
        statement.bindLong(16, entity.createTime)
        statement.bindLong(17, entity.updateTime)
        if (entity.extId == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, entity.extId!!)
        }
    }
}
