package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Removes every header row; ON DELETE CASCADE removes their lines.
 */
internal class DeleteAllHeadersStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "delete from history_header"
}
