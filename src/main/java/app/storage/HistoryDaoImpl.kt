package app.storage

import androidx.room.RoomDatabase
import androidx.room.u_2
import androidx.room.v_2
import h6.Client
import h6.HistoryLine
import io.reactivex.internal.operators.single.SingleCreate
import json.JsonConverter
import r0.SqliteStatement
import w3.DateSettings

/**
 * Hand-written data access for history_header and history_line; each write runs inside its own
 * transaction.
 */
internal class HistoryDaoImpl(
    val database: RoomDatabase,
) : HistoryDao {

    /**
     * Binds HistoryLine fields to the 13 insert placeholders, in the same order as the column
     * list.
     */
    private val lineInsertAdapter = object : androidx.room.g_2<HistoryLine>(database, 1) {
        override fun c(): String =
            "INSERT OR REPLACE INTO `history_line` (`id`,`header_id`,`name`,`exe_production`,`details`,`subject`,`department`,`bailiff`,`ip_end`,`pay_list`,`create_time`,`update_time`,`ext_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun e(statement: SqliteStatement, entity: HistoryLine) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.headerId)
            if (entity.name == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.name!!)
            }
            if (entity.exeProduction == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.exeProduction!!)
            }
            if (entity.details == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.details!!)
            }
            if (entity.subject == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, entity.subject!!)
            }
            if (entity.department == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, entity.department!!)
            }
            if (entity.bailiff == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, entity.bailiff!!)
            }
            if (entity.ipEnd == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, entity.ipEnd!!)
            }

            // payList is always bound as JSON text; with Gson defaults a null list is serialized
            // as "null", not as SQL NULL.
            converter.gson.toJson(entity.payList).let {
                statement.bindString(10, it)
            }
            statement.bindLong(11, entity.createTime)
            statement.bindLong(12, entity.updateTime)
            if (entity.extId == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, entity.extId!!)
            }
        }
    }

    /**
     * Shared statements are compiled once and reused; each acquire is paired with a release in
     * finally.
     */
    private val deleteHeaderStatement = DeleteHeaderByIdStatement(database)

    private val deleteHeadersByTypeStatement = DeleteHeadersByTypeStatement(database)

    private val updateCountStatement = UpdateCountStatement(database)

    /**
     * The whole batch is one transaction: either every line is written, or on failure none are.
     */
    override fun insertLines(lines: ArrayList<HistoryLine>) {
        // These calls run in a fixed order: check, begin, execute, mark successful, then end.
        database.b()
        database.c()
        try {
            lineInsertAdapter.f(lines)
            // Marks the transaction successful; if it is skipped because of an exception, ending
            // it rolls back.
            database.m()
        } finally {
            // Always ends the transaction so a failed insert leaves no transaction open.
            database.k()
        }
    }

    private val deleteAllHeadersStatement = DeleteAllHeadersStatement(database)

    private val deleteLinesStatement = DeleteLinesByHeaderStatement(database)

    private val headerInsertAdapter = HeaderInsertAdapter(database)

    private val headerDeleteAdapter = HeaderDeleteAdapter(database)

    private val deleteAllLinesStatement = DeleteAllLinesStatement(database)

    /**
     * Used by both the insert adapter and LineQuery, so JSON written and read comes from the same
     * Gson instance.
     */
    val converter: JsonConverter = JsonConverter()

    override fun countHeaders(): Int {
        // Ad hoc statements are built per call and released with t() in finally, after the cursor
        // is closed.
        val statement = u_2.f(0, "select count(*) from history_header")
        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            // An empty cursor yields 0; count(*) itself always returns exactly one row.
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun deleteHeadersByType(type: String?) {
        database.b()
        val statement = deleteHeadersByTypeStatement.a()
        // A null type binds NULL, which matches no rows under "type=?", so nothing is deleted.
        if (type == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, type)
        }
        database.c()
        try {
            statement.executeUpdateDelete()
            database.m()
        } finally {
            database.k()
            // Releases the shared statement only after the transaction has ended, whether it
            // succeeded or failed.
            deleteHeadersByTypeStatement.d(statement)
        }
    }

    override fun deleteAllHeaders() {
        database.b()
        val statement = deleteAllHeadersStatement.a()
        database.c()
        try {
            statement.executeUpdateDelete()
            database.m()
        } finally {
            database.k()
            deleteAllHeadersStatement.d(statement)
        }
    }

    override fun deleteHeader(id: Long) {
        database.b()
        val statement = deleteHeaderStatement.a()
        statement.bindLong(1, id)
        database.c()
        try {
            statement.executeUpdateDelete()
            database.m()
        } finally {
            database.k()
            deleteHeaderStatement.d(statement)
        }
    }

    override fun observeByType(type: String): SingleCreate<ArrayList<Client>> {
        // Newest first; the query runs on subscription and ClientQuery reads the result.
        val statement = u_2.f(1, "select * from history_header where type=? order by update_time desc")
        statement.w(1, type)
        val callable = ClientQuery(this, statement)
        return SingleCreate(v_2(callable))
    }

    override fun findHeaderId(type: String, regionId: Int, juridicalName: String, juridicalAddress: String): Long {
        // The bind calls below must keep the placeholder order: type, region, name, address.
        val statement = u_2.f(4, "select id from history_header where type=? and region_id=? and juridical_name=? and juridical_address=?")
        statement.w(1, type)
        statement.e0(2, regionId.toLong())
        statement.w(3, juridicalName)
        statement.w(4, juridicalAddress)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                // 0 means no header was found; the database never assigns 0 as an id.
                0L
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun findIdByTypeAndIp(type: String, ipNumber: String): Long {
        val statement = u_2.f(2, "select id from history_header where type=? and ip_number=?")
        statement.w(1, type)
        statement.w(2, ipNumber)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun countByTypeAndIp(type: String, ipNumber: String): Int {
        val statement = u_2.f(2, "select count(*) from history_header where type=? and ip_number=?")
        statement.w(1, type)
        statement.w(2, ipNumber)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun countByJuridical(type: String, regionId: Int, juridicalName: String, juridicalAddress: String): Int {
        val statement = u_2.f(4, "select count(*) from history_header where type=? and region_id=? and juridical_name=? and juridical_address=?")
        statement.w(1, type)
        statement.e0(2, regionId.toLong())
        statement.w(3, juridicalName)
        statement.w(4, juridicalAddress)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun updateCount(countLines: Int, id: Long, updateTime: Long) {
        database.b()
        val statement = updateCountStatement.a()
        // The bind order follows the SQL: update_time, count_lines, then id.
        statement.bindLong(1, updateTime)
        statement.bindLong(2, countLines.toLong())
        statement.bindLong(3, id)
        database.c()
        try {
            statement.executeUpdateDelete()
            database.m()
        } finally {
            database.k()
            updateCountStatement.d(statement)
        }
    }

    override fun countByPerson(
        type: String,
        regionId: Int,
        firstName: String,
        lastName: String,
        patronymic: String,
        dateBirth: String,
    ): Int {
        // The SQL puts last_name before first_name, so lastName is bound at index 3 and firstName
        // at 4, which is not the order of the parameters.
        val statement = u_2.f(6, "select count(*) from history_header where type=? and region_id=? and last_name=? and first_name=? and patronymic=? and date_birth=?")
        statement.w(1, type)
        statement.e0(2, regionId.toLong())
        statement.w(3, lastName)
        statement.w(4, firstName)
        statement.w(5, patronymic)
        statement.w(6, dateBirth)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun findIdByPerson(
        type: String,
        regionId: Int,
        firstName: String,
        lastName: String,
        patronymic: String,
        dateBirth: String,
    ): Long {
        // Same field order as countByPerson; the first matching id is returned, or 0 if there is
        // none.
        val statement = u_2.f(6, "select id from history_header where type=? and region_id=? and last_name=? and first_name=? and patronymic=? and date_birth=?")
        statement.w(1, type)
        statement.e0(2, regionId.toLong())
        statement.w(3, lastName)
        statement.w(4, firstName)
        statement.w(5, patronymic)
        statement.w(6, dateBirth)

        database.b()
        val cursor = DateSettings.query(database, statement)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
            statement.t()
        }
    }

    override fun observeLines(headerId: Long): SingleCreate<ArrayList<HistoryLine>> {
        // The statement goes to LineQuery, which owns and releases it.
        val statement = u_2.f(1, "select * from history_line where header_id=?")
        statement.e0(1, headerId)
        val callable = LineQuery(this, statement)
        return SingleCreate(v_2(callable))
    }

    /**
     * The insert runs in a transaction; the statement is released even if binding or executing
     * throws.
     */
    override fun insertHeader(header: Client): Long {
        database.b()
        database.c()
        return try {
            val statement = headerInsertAdapter.a()
            val value = try {
                headerInsertAdapter.e(statement, header)
                statement.executeInsert()
            } finally {
                headerInsertAdapter.d(statement)
            }
            database.m()
            // This is the rowid of the inserted or replaced row.
            value
        } finally {
            database.k()
        }
    }

    /**
     * Removes only the lines; the header row itself stays.
     */
    override fun deleteLinesByHeader(headerId: Long) {
        database.b()
        val statement = deleteLinesStatement.a()
        statement.bindLong(1, headerId)
        database.c()
        try {
            statement.executeUpdateDelete()
            database.m()
        } finally {
            database.k()
            deleteLinesStatement.d(statement)
        }
    }
}
