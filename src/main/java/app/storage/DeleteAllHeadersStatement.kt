package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Removes every header row; history_line is not touched.
 */
internal class DeleteAllHeadersStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun c(): String = "delete from history_header"
}
