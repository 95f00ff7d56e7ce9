/*
 * Shared Room statement that deletes every history_line row whose header_id equals the single
 * bound id.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteLinesByHeaderStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "delete from history_line where header_id=?"
}
