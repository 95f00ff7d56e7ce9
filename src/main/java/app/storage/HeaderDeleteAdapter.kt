/*
 * Room deletion adapter for Client rows: each entity deletes the history_header row whose id
 * equals the entity's id, which is bound as the only parameter.
 */
package app.storage

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import h6.Client

internal class HeaderDeleteAdapter(
    __db: RoomDatabase,
) : androidx.room.EntityDeletionOrUpdateAdapter<Client>(__db) {

    override fun createQuery(): String = "DELETE FROM `history_header` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Client) {
        statement.bindLong(1, entity.id)
    }
}
