/*
 * Shared Room statement, without parameters, that deletes every row of history_line.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllLinesStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "delete from history_line"
}
