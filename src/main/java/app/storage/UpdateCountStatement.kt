/*
 * Shared statement that sets one header's update_time and count_lines by id, with the values bound
 * in that order.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateCountStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "update history_header set update_time=?, count_lines=? where id=?"
}
