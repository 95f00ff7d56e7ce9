package app.storage

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.google.gson.reflect.TypeToken
import h6.HistoryLine
import h6.PartnerPoint
import w3.Utils
import java.util.concurrent.Callable

/**
 * Loads the lines of one header when the Single runs; it owns the statement and releases it in
 * finalize.
 */
internal class LineQuery(private val owner: HistoryDaoImpl, private val statement: RoomSQLiteQuery) : Callable<ArrayList<HistoryLine>> {
    override fun call(): ArrayList<HistoryLine> {
        val cursor: Cursor = Utils.query(owner.database, statement)
        try {
            // Column indexes are resolved once by name, so the mapping does not depend on the
            // order of the selected columns.
            val indexId: Int = Utils.getColumnIndex(cursor, "id")
            val indexHeaderId: Int = Utils.getColumnIndex(cursor, "header_id")
            val indexName: Int = Utils.getColumnIndex(cursor, "name")
            val indexExeProduction: Int = Utils.getColumnIndex(cursor, "exe_production")
            val indexDetails: Int = Utils.getColumnIndex(cursor, "details")
            val indexSubject: Int = Utils.getColumnIndex(cursor, "subject")
            val indexDepartment: Int = Utils.getColumnIndex(cursor, "department")
            val indexBailiff: Int = Utils.getColumnIndex(cursor, "bailiff")
            val indexIpEnd: Int = Utils.getColumnIndex(cursor, "ip_end")
            val indexPayList: Int = Utils.getColumnIndex(cursor, "pay_list")
            val indexCreateTime: Int = Utils.getColumnIndex(cursor, "create_time")
            val indexUpdateTime: Int = Utils.getColumnIndex(cursor, "update_time")
            val indexExtId: Int = Utils.getColumnIndex(cursor, "ext_id")
            // Presized to the row count so the list does not have to grow while it is filled.
            val result: ArrayList<HistoryLine> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item: HistoryLine = HistoryLine()
                item.id = cursor.getLong(indexId)
                item.headerId = cursor.getLong(indexHeaderId)
                // Text columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
                // and not an empty string.
                item.name = if (cursor.isNull(indexName)) null else cursor.getString(indexName)
                item.exeProduction = if (cursor.isNull(indexExeProduction)) null else cursor.getString(indexExeProduction)
                item.details = if (cursor.isNull(indexDetails)) null else cursor.getString(indexDetails)
                item.subject = if (cursor.isNull(indexSubject)) null else cursor.getString(indexSubject)
                item.department = if (cursor.isNull(indexDepartment)) null else cursor.getString(indexDepartment)
                item.bailiff = if (cursor.isNull(indexBailiff)) null else cursor.getString(indexBailiff)
                item.ipEnd = if (cursor.isNull(indexIpEnd)) null else cursor.getString(indexIpEnd)
                // pay_list stores a JSON array of PartnerPoint, written by Gson in the insert
                // adapter.
                val payListJson: String? = if (cursor.isNull(indexPayList)) null else cursor.getString(indexPayList)
                item.payList = owner.converter.gson.let {
                    // A NULL column yields an empty list, so payList is never null after loading.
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
     * The statement is reusable across subscriptions, so it is released only when this object is
     * collected.
     */
    protected fun finalize() {
        statement.release()
    }
}
