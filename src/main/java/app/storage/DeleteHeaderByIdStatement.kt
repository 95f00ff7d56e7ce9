package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes one header by id; its lines are not removed by this statement.
 */
internal class DeleteHeaderByIdStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun c(): String = "delete from history_header where id=?"
}
