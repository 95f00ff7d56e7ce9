/*
 * Shared Room statement that deletes every history_header row whose type equals the single bound
 * value.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteHeadersByTypeStatement(
    __db: RoomDatabase,
) : SharedSQLiteStatement(__db) {

    override fun createQuery(): String = "delete from history_header where type=?"
}
