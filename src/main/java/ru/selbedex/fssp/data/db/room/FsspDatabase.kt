package ru.selbedex.fssp.data.db.room

import androidx.room.RoomDatabase
import app.storage.HeaderQueries
import app.storage.HistoryDao
import app.storage.PaymentDao

/**
 * База данных Room с таблицами истории, подписок и обращений.
 */
abstract class FsspDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO for its tables; the implementing class creates each one once,
     * on first use.
     */
    abstract val historyHeaderDao: HistoryDao

    abstract val appealDao: HeaderQueries

    abstract val subscriptionDao: PaymentDao

}
