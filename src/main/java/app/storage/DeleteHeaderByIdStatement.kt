package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes one header by id; ON DELETE CASCADE removes its lines.
 */
internal class DeleteHeaderByIdStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "delete from history_header where id=?"
}
