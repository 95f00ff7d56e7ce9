/*
 * Runs the history_line query for HistoryDaoImpl.observeLines and maps each cursor row to a
 * HistoryLine, turning the JSON pay_list column back into a list of PartnerPoint with the DAO's
 * Gson. The query runs against owner.database on each call, and the bound statement is kept until
 * the object is finalized.
 */
package app.storage

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.gson.reflect.TypeToken
import h6.HistoryLine
import h6.PartnerPoint
import java.util.concurrent.Callable

/**
 * Holds the statement already bound by observeLines; call may run more than once against it.
 */
internal class LineQuery(private val owner: HistoryDaoImpl, private val statement: RoomSQLiteQuery) : Callable<ArrayList<HistoryLine>> {
    override fun call(): ArrayList<HistoryLine> {
        // No transaction is opened and no suspending check is made; the cursor is closed in
        // finally even when mapping throws.
        val cursor: Cursor = DBUtil.query(owner.database, statement, false, null)
        try {
            // Column indices are looked up by name once, before the loop, so the mapping does not
            // depend on the column order that select * returns.
            val indexId: Int = CursorUtil.getColumnIndex(cursor, "id")
            val indexHeaderId: Int = CursorUtil.getColumnIndex(cursor, "header_id")
            val indexName: Int = CursorUtil.getColumnIndex(cursor, "name")
            val indexExeProduction: Int = CursorUtil.getColumnIndex(cursor, "exe_production")
            val indexDetails: Int = CursorUtil.getColumnIndex(cursor, "details")
            val indexSubject: Int = CursorUtil.getColumnIndex(cursor, "subject")
            val indexDepartment: Int = CursorUtil.getColumnIndex(cursor, "department")
            val indexBailiff: Int = CursorUtil.getColumnIndex(cursor, "bailiff")
            val indexIpEnd: Int = CursorUtil.getColumnIndex(cursor, "ip_end")
            val indexPayList: Int = CursorUtil.getColumnIndex(cursor, "pay_list")
            val indexCreateTime: Int = CursorUtil.getColumnIndex(cursor, "create_time")
            val indexUpdateTime: Int = CursorUtil.getColumnIndex(cursor, "update_time")
            val indexExtId: Int = CursorUtil.getColumnIndex(cursor, "ext_id")
            // The list is sized to the row count, which is 0 for a header with no lines, giving an
            // empty list.
            val result: ArrayList<HistoryLine> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item: HistoryLine = HistoryLine()
                item.id = cursor.getLong(indexId)
                item.headerId = cursor.getLong(indexHeaderId)
                item.name = if (cursor.isNull(indexName)) null else cursor.getString(indexName)
                item.exeProduction = if (cursor.isNull(indexExeProduction)) null else cursor.getString(indexExeProduction)
                item.details = if (cursor.isNull(indexDetails)) null else cursor.getString(indexDetails)
                item.subject = if (cursor.isNull(indexSubject)) null else cursor.getString(indexSubject)
                item.department = if (cursor.isNull(indexDepartment)) null else cursor.getString(indexDepartment)
                item.bailiff = if (cursor.isNull(indexBailiff)) null else cursor.getString(indexBailiff)
                item.ipEnd = if (cursor.isNull(indexIpEnd)) null else cursor.getString(indexIpEnd)
                // A NULL pay_list becomes an empty list rather than null; otherwise Gson parses
                // the JSON, and the TypeToken keeps the List<PartnerPoint> element type that
                // erasure would lose.
                val payListJson: String? = if (cursor.isNull(indexPayList)) null else cursor.getString(indexPayList)
                item.payList = owner.converter.gson.let {
                    if (payListJson == null)
                        listOf()
                    else it.fromJson<List<PartnerPoint>>(payListJson, object : TypeToken<List<PartnerPoint>>() {}.type)
                }
                item.createTime = cursor.getLong(indexCreateTime)
                item.updateTime = cursor.getLong(indexUpdateTime)
                item.extId = if (cursor.isNull(indexExtId)) null else cursor.getString(indexExtId)
                result.add(item)
            }
            return result
        } finally {
            cursor.close()
        }
    }

    /**
     * Releasing here rather than after call lets the same statement serve repeated subscriptions;
     * it returns to Room's pool only once this object is collected.
     */
    protected fun finalize() {
        statement.release()
    }
}
