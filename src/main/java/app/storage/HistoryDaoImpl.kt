/*
 * Implements HistoryDao against Room by hand: inserts go through EntityInsertionAdapter instances,
 * fixed updates and deletes go through SharedSQLiteStatement subclasses that are acquired and
 * released around each call, and lookups go through RoomSQLiteQuery objects built per call. Every
 * write runs inside its own transaction that commits only when setTransactionSuccessful is
 * reached, so a thrown exception rolls it back in endTransaction. The two observe methods return
 * Single values whose queries run in ClientQuery or LineQuery on subscription, reading this
 * object's database and converter. Null arguments bind SQL NULL, which an equality test never
 * matches.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import h6.Client
import h6.HistoryLine
import io.reactivex.Single
import json.JsonConverter

/**
 * The database field is public so that the query callables, which run outside this class, can
 * execute against it.
 */
internal class HistoryDaoImpl(
    @JvmField val database: RoomDatabase,
) : HistoryDao {

    /**
     * Writes one HistoryLine per execution; insert(lines) runs it once for every element of the
     * list.
     */
    private val lineInsertAdapter = object : androidx.room.EntityInsertionAdapter<HistoryLine>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history_line` (`id`,`header_id`,`name`,`exe_production`,`details`,`subject`,`department`,`bailiff`,`ip_end`,`pay_list`,`create_time`,`update_time`,`ext_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: HistoryLine) {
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

            // payList is stored as Gson JSON text in pay_list, and LineQuery reads it back with a
            // TypeToken for List<PartnerPoint>.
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
     * Shared statements are built once per DAO; each method acquires one, binds it and releases it
     * in finally, so the compiled statement can be reused.
     */
    private val deleteHeaderStatement = DeleteHeaderByIdStatement(database)

    private val deleteHeadersByTypeStatement = DeleteHeadersByTypeStatement(database)

    private val updateCountStatement = UpdateCountStatement(database)

    /**
     * All lines go in one transaction, so a failure on any element leaves none of them written.
     */
    override fun insertLines(lines: ArrayList<HistoryLine>) {
        // assertNotSuspendingTransaction is Room's guard against blocking calls inside a
        // suspending transaction; every blocking method here calls it first.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            lineInsertAdapter.insert(lines)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private val deleteAllHeadersStatement = DeleteAllHeadersStatement(database)

    private val deleteLinesStatement = DeleteLinesByHeaderStatement(database)

    private val headerInsertAdapter = HeaderInsertAdapter(database)

    private val headerDeleteAdapter = HeaderDeleteAdapter(database)

    private val deleteAllLinesStatement = DeleteAllLinesStatement(database)

    /**
     * LineQuery reaches this Gson through owner.converter, so line JSON is written and read with
     * the same instance.
     */
    val converter: JsonConverter = JsonConverter()

    override fun countHeaders(): Int {
        // Ad hoc statements are built per call and released in finally, after the cursor
        // is closed.
        val statement = RoomSQLiteQuery.acquire("select count(*) from history_header", 0)
        database.assertNotSuspendingTransaction()
        // DBUtil.query is called without copying the cursor, so the cursor stays open on the
        // database until the finally block closes it.
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            // count(*) always yields one row, so the 0 branch only covers an empty cursor.
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * A null type binds NULL, and type=NULL is never true in SQL, so that call deletes nothing.
     */
    override fun deleteHeadersByType(type: String?) {
        database.assertNotSuspendingTransaction()
        val statement = deleteHeadersByTypeStatement.acquire()
        if (type == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, type)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The statement is released only after the transaction has ended, whether it committed
            // or rolled back.
            deleteHeadersByTypeStatement.release(statement)
        }
    }

    override fun deleteAllHeaders() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllHeadersStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllHeadersStatement.release(statement)
        }
    }

    override fun deleteHeader(id: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteHeaderStatement.acquire()
        // The id is bound before the transaction starts; executeUpdateDelete reports the affected
        // row count, and this method does not return it.
        statement.bindLong(1, id)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteHeaderStatement.release(statement)
        }
    }

    /**
     * Nothing runs until subscription: Single.fromCallable invokes ClientQuery for each
     * subscriber, and rows come with the newest update_time first.
     */
    override fun observeByType(type: String): Single<List<Client>> {
        val statement = RoomSQLiteQuery.acquire("select * from history_header where type=? order by update_time desc", 1)
        statement.bindString(1, type)
        val callable = ClientQuery(this, statement)
        return Single.fromCallable(callable)
    }

    /**
     * Returns the id of the first matching header, or 0L when none match; for example, one row
     * with these four values and id 9 gives 9.
     */
    override fun findHeaderId(type: String?, regionId: Int, juridicalName: String?, juridicalAddress: String?): Long {
        val statement = RoomSQLiteQuery.acquire("select id from history_header where type=? and region_id=? and juridical_name=? and juridical_address=?", 4)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        statement.bindLong(2, regionId.toLong())
        if (juridicalName == null) statement.bindNull(3) else statement.bindString(3, juridicalName)
        if (juridicalAddress == null) statement.bindNull(4) else statement.bindString(4, juridicalAddress)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Uses the same lookup pattern keyed only on type and ip_number; a null ipNumber never
     * matches, so the result is then 0L.
     */
    override fun findIdByTypeAndIp(type: String?, ipNumber: String?): Long {
        val statement = RoomSQLiteQuery.acquire("select id from history_header where type=? and ip_number=?", 2)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        if (ipNumber == null) statement.bindNull(2) else statement.bindString(2, ipNumber)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Counts headers with this type and ip_number, using the same WHERE clause as
     * findIdByTypeAndIp.
     */
    override fun countByTypeAndIp(type: String?, ipNumber: String?): Int {
        val statement = RoomSQLiteQuery.acquire("select count(*) from history_header where type=? and ip_number=?", 2)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        if (ipNumber == null) statement.bindNull(2) else statement.bindString(2, ipNumber)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Uses the same filter as findHeaderId, so a count above 1 means that lookup returns the id of
     * only one of several matching rows.
     */
    override fun countByJuridical(type: String?, regionId: Int, juridicalName: String?, juridicalAddress: String?): Int {
        val statement = RoomSQLiteQuery.acquire("select count(*) from history_header where type=? and region_id=? and juridical_name=? and juridical_address=?", 4)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        statement.bindLong(2, regionId.toLong())
        if (juridicalName == null) statement.bindNull(3) else statement.bindString(3, juridicalName)
        if (juridicalAddress == null) statement.bindNull(4) else statement.bindString(4, juridicalAddress)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Arguments are bound in SQL placeholder order, not parameter order: updateCount(5, 12, t)
     * binds t to update_time, 5 to count_lines and 12 to id.
     */
    override fun updateCount(countLines: Int, id: Long, updateTime: Long) {
        database.assertNotSuspendingTransaction()
        val statement = updateCountStatement.acquire()
        statement.bindLong(1, updateTime)
        statement.bindLong(2, countLines.toLong())
        statement.bindLong(3, id)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            updateCountStatement.release(statement)
        }
    }

    /**
     * The parameter list puts firstName before lastName, but the binds follow the SQL, so lastName
     * goes to slot 3 and firstName to slot 4.
     */
    override fun countByPerson(
        type: String?,
        regionId: Int,
        firstName: String?,
        lastName: String?,
        patronymic: String?,
        dateBirth: String?,
    ): Int {
        val statement = RoomSQLiteQuery.acquire("select count(*) from history_header where type=? and region_id=? and last_name=? and first_name=? and patronymic=? and date_birth=?", 6)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        statement.bindLong(2, regionId.toLong())
        if (lastName == null) statement.bindNull(3) else statement.bindString(3, lastName)
        if (firstName == null) statement.bindNull(4) else statement.bindString(4, firstName)
        if (patronymic == null) statement.bindNull(5) else statement.bindString(5, patronymic)
        if (dateBirth == null) statement.bindNull(6) else statement.bindString(6, dateBirth)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Uses the same six-column filter as countByPerson and returns the first matching id, or 0L; a
     * null in any string argument means no row matches.
     */
    override fun findIdByPerson(
        type: String?,
        regionId: Int,
        firstName: String?,
        lastName: String?,
        patronymic: String?,
        dateBirth: String?,
    ): Long {
        val statement = RoomSQLiteQuery.acquire("select id from history_header where type=? and region_id=? and last_name=? and first_name=? and patronymic=? and date_birth=?", 6)
        if (type == null) statement.bindNull(1) else statement.bindString(1, type)
        statement.bindLong(2, regionId.toLong())
        if (lastName == null) statement.bindNull(3) else statement.bindString(3, lastName)
        if (firstName == null) statement.bindNull(4) else statement.bindString(4, firstName)
        if (patronymic == null) statement.bindNull(5) else statement.bindString(5, patronymic)
        if (dateBirth == null) statement.bindNull(6) else statement.bindString(6, dateBirth)

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            if (cursor.moveToFirst()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * LineQuery releases this statement only in its finalize, so every subscription to the
     * returned Single reruns the query with the same bound header id.
     */
    override fun observeLines(headerId: Long): Single<List<HistoryLine>> {
        val statement = RoomSQLiteQuery.acquire("select * from history_line where header_id=?", 1)
        statement.bindLong(1, headerId)
        val callable = LineQuery(this, statement)
        return Single.fromCallable(callable)
    }

    /**
     * Returns the rowid that executeInsert reports: with header.id 0 that is the newly assigned
     * id, for example 7, and with a non-zero id it is that same id after the row is replaced.
     */
    override fun insertHeader(header: Client): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        return try {
            val statement = headerInsertAdapter.acquire()
            val value = try {
                headerInsertAdapter.bind(statement, header)
                statement.executeInsert()
            } finally {
                headerInsertAdapter.release(statement)
            }
            database.setTransactionSuccessful()
            value
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteLinesByHeader(headerId: Long) {
        database.assertNotSuspendingTransaction()
        val statement = deleteLinesStatement.acquire()
        // Removes only the lines of one header and leaves the header row itself in place, unlike
        // deleteHeader.
        statement.bindLong(1, headerId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteLinesStatement.release(statement)
        }
    }
}
