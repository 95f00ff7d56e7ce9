package h6;

/**
 * A row of subscription: a person subscribed to, with the server's subscription id and the count
 * of new records.
 */
public class Payment {

    public long id, subscriptionId, historyHeaderId;
    public int region, regionId;
    public String regionName, lastName, firstName, patronymic, dateBirth;
    public int notificationCount;
    public String clientId, serverId, sessionId;
    public long createTime;
    public String extId;

    /**
     * serverSubscriptionId is another name for subscriptionId.
     */
    public long getServerSubscriptionId() {
        return subscriptionId;
    }

    public void setServerSubscriptionId(long serverSubscriptionId) {
        subscriptionId = serverSubscriptionId;
    }

    /**
     * updateTime is createTime under another name, so setting either one overwrites the other.
     */
    public long getUpdateTime() {
        return createTime;
    }

    public void setUpdateTime(long updateTime) {
        createTime = updateTime;
    }
}
