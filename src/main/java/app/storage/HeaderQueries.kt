package app.storage

import h6.Client
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Read and delete operations on stored client headers.
 */
interface HeaderQueries {

    /**
     * Deferred query; rows are loaded only once the Single is subscribed.
     */
    fun observeHeaders(): SingleCreate<ArrayList<Client>>

    fun clear()

    fun deleteHeaders(list: ArrayList<Client>)
}
