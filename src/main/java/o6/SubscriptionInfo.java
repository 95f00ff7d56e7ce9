package o6;

/**
 * A subscription as an earlier version of the app kept it.
 */
public class SubscriptionInfo {

    /**
     * date is kept as a plain string. This class checks no format.
     */
    public long id;
    public int regionId;
    public String regionName, date, firstName, lastName, patronymic, serverId;
}
