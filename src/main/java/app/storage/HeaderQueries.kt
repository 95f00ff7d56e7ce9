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
    fun observeAppeals(): Single<List<Appeal>>

    fun clear()

    fun insertAppeals(list: ArrayList<Appeal>)
}
