/*
 * Gives access to the locally stored subscriptions. loadSubscriptions builds a Single that reads
 * rows through ActionCallback with classId 0 and converts them through MenuActionHandler with
 * classId 1. Nothing runs until the Single is subscribed, and no scheduler is set here, so the
 * work runs on the subscribing thread. toEntity copies a server subscription into a Payment row.
 */
package app.request

import app.menu.MenuActionHandler
import logging.Logger
import h6.Payment
import o6.SubscriptionInfo
import ru.selbedex.fssp.App
import ru.selbedex.fssp.data.entity.SubscriptionItem
import io.reactivex.Single
import w3.Utils

class SubscriptionRepository {
    /**
     * The DAO is fetched once when the repository is built, which needs App.appComponent already
     * initialised or reading it throws UninitializedPropertyAccessException.
     */
    var dao: HeaderCache? = App.appComponent!!.subscriptionDaoProvider.get()

    fun loadSubscriptions(): Single<List<SubscriptionItem>> {
        // The cast is unchecked and holds only if MenuActionHandler's branch 1 returns that list
        // type.
        return Single.just("")
            .map(ActionCallback(this, 0))
            .map(MenuActionHandler(this, 1)) as Single<List<SubscriptionItem>>
    }

    companion object {
        @JvmStatic
        fun toEntity(subscription: SubscriptionInfo?): Payment {
            val payment: Payment = Payment()
            // A null or empty input returns a blank Payment rather than null.
            if (subscription == null || Utils.isEmpty(subscription)) {
                return payment
            }
            payment.id = subscription.id
            payment.regionId = subscription.regionId
            payment.regionName = subscription.regionName
            payment.dateBirth = subscription.date
            payment.firstName = subscription.firstName
            payment.lastName = subscription.lastName
            payment.patronymic = subscription.patronymic
            payment.updateTime = System.currentTimeMillis()
            try {
                // serverId is parsed as a Long. For example, "42" gives 42 and an empty value
                // gives 0. "4x2" throws NumberFormatException, which the catch also turns into 0.
                payment.subscriptionId =
                    if (Utils.isNotEmpty(subscription.serverId)) java.lang.Long.parseLong(subscription.serverId) else 0L
            } catch (e: NumberFormatException) {
                Logger.rootTree.error(e)
                payment.subscriptionId = 0L
            }
            return payment
        }
    }
}
