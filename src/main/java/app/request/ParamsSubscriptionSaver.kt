/*
 * Builds a Payment row from the parameters used to add a subscription and saves it through the
 * repository's DAO, tagged with the id the server assigned. It runs as an RxJava map step that
 * ignores its input and returns true. DAO exceptions propagate to the Single.
 */
package app.request

import logging.Logger
import app.data.model.Region
import h6.Payment
import w3.Utils
import io.reactivex.functions.Function

class ParamsSubscriptionSaver(
    private val repository: SubscriptionRepository,
    private val params: Map<String, String>,
    private val serverId: Long
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val dao = repository.dao!!
        val payment = Payment()
        payment.subscriptionId = serverId
        // a missing or malformed region id is stored as -1
        var regionId: Int
        try {
            val regionIdText = params["region_id"]
            // For example, "77" gives 77, while an empty or missing value gives -1. "7a" throws
            // NumberFormatException, and the catch also gives -1.
            regionId = if (Utils.isNotEmpty(regionIdText)) {
                Integer.parseInt(regionIdText!!)
            } else {
                -1
            }
        } catch (e: NumberFormatException) {
            Logger.rootTree.error(e)
            regionId = -1
        }
        val date = params["date"]
        val firstName = params["first_name"]
        val lastName = params["last_name"]
        val patronymic = params["patronymic"]
        payment.regionId = regionId
        // The name is looked up from the parsed id, so -1 is looked up as well.
        payment.regionName = Region.Lookup.findNameByCode(regionId)
        // Date and patronymic become "" when Utils.isEmpty reports them empty. First and last name
        // are stored exactly as found in params.
        payment.dateBirth = if (Utils.isEmpty(date)) "" else date
        payment.firstName = firstName
        payment.lastName = lastName
        payment.patronymic = if (Utils.isEmpty(patronymic)) "" else patronymic
        payment.updateTime = System.currentTimeMillis()
        dao.saveSubscription(payment)
        return true
    }
}
