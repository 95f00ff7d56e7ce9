package app.storage

import h6.Payment

/**
 * Stores payments; counts are by header or over the whole table.
 */
interface PaymentDao {

    fun countByHeader(headerId: Long): Int

    fun countAll(): Int

    fun insertPayments(payments: List<Payment>)

    fun deleteById(id: Long)

    fun updateStatus(status: Int, id: Long)

    fun loadAll(): ArrayList<Payment>

    fun insertPayment(payment: Payment)
}
