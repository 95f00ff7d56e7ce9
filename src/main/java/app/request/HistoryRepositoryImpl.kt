/*
 * Stores and reads search history, subscriptions and appeal categories through three DAOs taken
 * from the database passed in. A saved search becomes a Client header plus HistoryLine rows, each
 * line carrying PartnerPoint pay items. Tab positions 1, 2 and 3 map to the stored type strings
 * "form", "yur" and "num". saveHistoryItems either refreshes one matching header in place or
 * inserts a new header and then its lines, while saveHistory deletes a header and reinserts it
 * under a new id. Every header built here is stamped with device and session ids from preferences.
 */
package app.request

import app.data.model.Region
import app.data.model.SearchResult
import c6.AppPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import entity.Appeal
import h6.Client
import h6.HistoryLine
import h6.PartnerPoint
import h6.Payment
import w3.Utils
import io.reactivex.internal.operators.single.SingleMap
import logging.Logger
import ru.selbedex.fssp.App
import ru.selbedex.fssp.data.db.room.FsspDatabase
import ru.selbedex.fssp.data.entity.HistoryHeader

class HistoryRepositoryImpl(db: FsspDatabase) : HeaderCache {

    val searchDao = db.historyHeaderDao
    val subscriptionDao = db.subscriptionDao
    val appealDao = db.appealDao
    /**
     * Throws UninitializedPropertyAccessException during construction if App.appComponent is not
     * yet set.
     */
    var preferences: AppPreferences = App.appComponent!!.preferencesProvider.get()

    override fun getHistory(historyType: Int): Single<List<HistoryHeader>> {
        // The int type maps to the stored string: 3 is "num", 2 is "yur", and anything else, such
        // as 0 or 5, queries "form".
        val searchType = when (historyType) {
            3 -> "num"
            2 -> "yur"
            else -> "form"
        }
        // The DAO query is subscribed on the io scheduler, and SingleMap turns the emitted entity
        // list into HistoryHeader objects.
        val source = searchDao.observeByType(searchType).subscribeOn(Schedulers.io())
        return SingleMap(source) { entityList ->
            val headerList = mutableListOf<HistoryHeader>()
            for (entity in entityList) {
                val header = HistoryHeader().apply {
                    id = entity.id
                    // The stored string maps back to an int: empty or "form" gives 1, "yur" gives
                    // 2, "num" gives 3, and any other string also gives 1.
                    typeSearch = entity.typeSearch.let { type ->
                        when {
                            Utils.isEmpty(type) || type == "form" -> 1
                            type == "yur" -> 2
                            type == "num" -> 3
                            else -> 1
                        }
                    }
                    regionId = entity.regionId
                    regionName = entity.regionName
                    lastName = entity.lastName
                    firstName = entity.firstName
                    patronymic = entity.patronymic
                    dateBirth = entity.dateBirth
                    juridicalName = entity.juridicalName
                    juridicalAddress = entity.juridicalAddress
                    ipNumber = entity.ipNumber
                    countLines = entity.countLines
                    updateTime = entity.updateTime
                }
                headerList.add(header)
            }
            headerList
        }
    }

    override fun getHistoryLines(headerId: Long): Single<List<HistoryLine>> =
        searchDao.observeLines(headerId)

    override fun getNotificationCount(subscriptionId: Long): Int =
        subscriptionDao.getNotificationCount(subscriptionId)

    override fun getHistoryCount(): Int = searchDao.countHeaders()

    override fun getSubscriptionCount(): Int = subscriptionDao.countAll()

    override fun getAppealCategories(): Single<List<Appeal>> =
        appealDao.observeAppeals()

    override fun clearHistory() {
        searchDao.deleteAllHeaders()
    }

    override fun saveAppealCategories(appeals: ArrayList<Appeal>) {
        appealDao.insertAppeals(appeals)
    }

    override fun clearAppeals() {
        appealDao.clear()
    }

    override fun getSubscriptions(): List<Payment> = subscriptionDao.loadAll()

    override fun saveSubscription(subscription: Payment) {
        subscriptionDao.insertPayment(subscription)
    }

    override fun saveSubscriptions(subscriptions: List<Payment>) {
        subscriptionDao.insertPayments(subscriptions)
    }

    override fun deleteSubscriptionByServerId(serverId: Long) {
        subscriptionDao.deleteBySubscriptionId(serverId)
    }

    override fun saveHistory(
        header: HistoryHeader,
        params: Map<String, String>,
        typeSearch: Int,
        items: ArrayList<SearchResult>
    ): HistoryHeader {
        // The old header's lines are removed before the header itself, then a fresh header is
        // inserted, so the result gets a new id rather than keeping header.id.
        val headerId = header.id
        searchDao.deleteLinesByHeader(headerId)
        deleteHeader(header.id)

        // typeSearch is passed as the tab position, so only 1, 2 or 3 fill the search fields; the
        // region comes from the old header and countLines from items.size.
        val headerEntity = buildEntity(params, typeSearch, header.regionId, items.size)
        val newHeaderId = searchDao.insertHeader(headerEntity)
        val lines = buildItems(items, newHeaderId)
        searchDao.insertLines(lines)

        // The returned HistoryHeader carries newHeaderId, so callers holding the old id must
        // switch to it.
        headerEntity.id = newHeaderId
        return HistoryHeader().apply {
            id = headerEntity.id
            this.typeSearch = headerEntity.typeSearch.let { type ->
                when {
                    Utils.isEmpty(type) || type == "form" -> 1
                    type == "yur" -> 2
                    type == "num" -> 3
                    else -> 1
                }
            }
            regionId = headerEntity.regionId
            regionName = headerEntity.regionName
            lastName = headerEntity.lastName
            firstName = headerEntity.firstName
            patronymic = headerEntity.patronymic
            dateBirth = headerEntity.dateBirth
            juridicalName = headerEntity.juridicalName
            juridicalAddress = headerEntity.juridicalAddress
            ipNumber = headerEntity.ipNumber
            countLines = headerEntity.countLines
            updateTime = headerEntity.updateTime
        }
    }

    override fun updateNotificationCount(count: Int, subscriptionId: Long) {
        subscriptionDao.updateNotificationCount(count, subscriptionId)
    }

    override fun deleteHistoryByType(type: String) {
        searchDao.deleteHeadersByType(type)
    }

    /**
     * Returns true after storing and false when any Exception is caught and logged; it never
     * returns null despite the nullable type.
     */
    override fun saveHistoryItems(tabPosition: Int, items: List<SearchResult>, params: Map<String, String>): Boolean? = try {
        // Only tabs 1 and 2 read region_id: "77" gives 77, a missing or empty value gives -1, and
        // unparsable text such as "abc" is logged and gives -1; tab 3 always uses -1.
        val regionId = when (tabPosition) {
            1, 2 -> try {
                val regionText = params["region_id"]
                if (Utils.isNotEmpty(regionText)) regionText!!.toInt() else -1
            } catch (e: NumberFormatException) {
                Logger.error(e)
                -1
            }
            else -> -1
        }
        val entity = buildEntity(params, tabPosition, regionId, items.size)
        // A single matching header is refreshed in place; otherwise a new header is inserted and
        // its lines are stored under the returned id.
        if (isDuplicate(entity, tabPosition)) {
            insertWithItems(entity, tabPosition, items)
        } else {
            val headerId = searchDao.insertHeader(entity)
            val lines = buildItems(items, headerId)
            searchDao.insertLines(lines)
        }
        true
    } catch (e: Exception) {
        Logger.error(e)
        false
    }

    /**
     * This is the inverse of the int mapping used for headers; any value other than 1, 2 or 3
     * falls back to "form".
     */
    override fun getSearchType(typeSearch: Int): String {
        return when (typeSearch) {
            1 -> "form"
            2 -> "yur"
            3 -> "num"
            else -> "form"
        }
    }

    /**
     * Builds an unsaved header: tab 1 fills the person fields and tab 2 the company fields, both
     * with a region name looked up from regionId, and tab 3 fills the IP number. Any other tab
     * sets only the common fields below.
     */
    fun buildEntity(params: Map<String, String>, tabPosition: Int, regionId: Int, resultSize: Int): Client {
        val entity = Client()
        if (tabPosition == 1) {
            entity.typeSearch = "form"
            entity.regionName = Region.Lookup.findNameByCode(regionId)
            entity.lastName = params["last_name"]
            entity.firstName = params["first_name"]
            entity.patronymic = params["patronymic"]
            entity.dateBirth = params["date"]
        }
        if (tabPosition == 2) {
            entity.typeSearch = "yur"
            entity.regionName = Region.Lookup.findNameByCode(regionId)
            entity.juridicalName = params["drtr_name"]
            // An address that Utils.isEmpty reports as empty is stored as an empty string.
            entity.juridicalAddress = params["address"].let { address -> if (Utils.isEmpty(address)) "" else address }
        }
        if (tabPosition == 3) {
            entity.typeSearch = "num"
            entity.ipNumber = params["ip_number"]
        }
        entity.regionId = regionId
        entity.countLines = resultSize
        // Device and session ids are read from preferences on every call; a missing session id is
        // stored as an empty string.
        entity.deviceId = preferences.getDeviceId()
        entity.sessionId = preferences.sharedPreferences.getString("PREF_SESSION_ID", "")
        // updateTime is copied from createTime, so both hold the same instant.
        entity.createTime = System.currentTimeMillis()
        entity.updateTime = entity.createTime
        return entity
    }

    /**
     * Counts stored headers with the same key fields. Only an exact count of one is treated as a
     * duplicate, so zero matches, or two or more, lead to a new insert.
     */
    fun isDuplicate(entity: Client, tabPosition: Int): Boolean = when (tabPosition) {
        1 -> {
            val count = searchDao.countByPerson(entity.typeSearch, entity.regionId, entity.firstName, entity.lastName, entity.patronymic, entity.dateBirth)
            count == 1
        }
        2 -> {
            val count = searchDao.countByJuridical(entity.typeSearch, entity.regionId, entity.juridicalName, entity.juridicalAddress)
            count == 1
        }
        3 -> {
            val count = searchDao.countByTypeAndIp(entity.typeSearch, entity.ipNumber)
            count == 1
        }
        else -> false
    }

    fun insertWithItems(entity: Client, tabPosition: Int, searchResults: List<SearchResult>) {
        // Looks up the id of the matching header. When called from saveHistoryItems, the -1 branch
        // is not reached because isDuplicate returns false for other tabs.
        val headerId = when (tabPosition) {
            1 -> searchDao.findIdByPerson(entity.typeSearch, entity.regionId, entity.firstName, entity.lastName, entity.patronymic, entity.dateBirth)
            2 -> searchDao.findHeaderId(entity.typeSearch, entity.regionId, entity.juridicalName, entity.juridicalAddress)
            3 -> searchDao.findIdByTypeAndIp(entity.typeSearch, entity.ipNumber)
            else -> -1L
        }
        // The count and time are updated first, then the lines are replaced: old lines are deleted
        // before the new ones are inserted under the same header id.
        searchDao.updateCount(searchResults.size, headerId, entity.updateTime)
        searchDao.deleteLinesByHeader(headerId)
        val items = buildItems(searchResults, headerId)
        searchDao.insertLines(items)
    }

    override fun deleteHeader(headerId: Long) {
        searchDao.deleteHeader(headerId)
    }

    companion object {
        /**
         * Null or empty results give an empty list. Each line copies the result fields and gets
         * its pay items as PartnerPoint objects, or an empty list when there are none. Each line
         * also reads its own timestamp, so times can differ between lines.
         */
        fun buildItems(searchResults: List<SearchResult>?, headerId: Long): ArrayList<HistoryLine> {
            val items = ArrayList<HistoryLine>()
            if (searchResults.isNullOrEmpty()) return items
            for (result in searchResults) {
                val item = HistoryLine().apply {
                    this.headerId = headerId
                    name = result.name
                    exeProduction = result.exeProduction
                    details = result.details
                    subject = result.subject
                    department = result.department
                    bailiff = result.bailiff
                    ipEnd = result.ipEnd
                }
                val points = ArrayList<PartnerPoint>()
                result.payItems?.takeIf { it.isNotEmpty() }?.forEach { payItem ->
                    val dbPoint = PartnerPoint().apply {
                        title = payItem.title
                        maxPay = payItem.maxPay
                        url = payItem.url
                    }
                    points.add(dbPoint)
                }
                item.payItems = points
                item.createTime = System.currentTimeMillis()
                item.updateTime = item.createTime
                items.add(item)
            }
            return items
        }
    }
}
