package app.storage

import androidx.room.RoomDatabase
import h6.Client

/**
 * Deletes one header row, matched by its id.
 */
internal class HeaderDeleteAdapter(
    __db: RoomDatabase,
) : androidx.room.g_2<Client>(__db, 0) {

    override fun c(): String = "DELETE FROM `history_header` WHERE `id` = ?"
}
