/*
 * Map step that deletes the local subscription with the given server id; it ignores its input and
 * always returns true.
 */
package app.request

import io.reactivex.functions.Function

class SubscriptionDeleter(private val repository: SubscriptionRepository, private val subscriptionId: Long) :
    Function<Any, Any> {
    override fun apply(value: Any): Any {
        repository.dao!!.deleteSubscriptionByServerId(subscriptionId)
        return true
    }
}
