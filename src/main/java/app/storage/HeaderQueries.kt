package app.storage

import entity.Appeal
import io.reactivex.Single

/**
 * Read, insert and delete operations on the cached appeals.
 */
interface HeaderQueries {

    /**
     * Deferred query; rows are loaded only once the Single is subscribed.
     */
    fun observeHeaders(): Single<List<Appeal>>

    fun clear()

    fun deleteHeaders(list: ArrayList<Appeal>)
}
