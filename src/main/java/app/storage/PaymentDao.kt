package app.storage

import h6.Payment

/**
 * Stores subscriptions (Payment rows); counts are of one subscription's new records or of all rows.
 */
interface PaymentDao {

    fun getNotificationCount(subscriptionId: Long): Int

    fun countAll(): Int

    fun insertPayments(payments: List<Payment>)

    fun deleteBySubscriptionId(subscriptionId: Long)

    fun updateNotificationCount(count: Int, subscriptionId: Long)

    fun loadAll(): ArrayList<Payment>

    fun insertPayment(payment: Payment)
}
