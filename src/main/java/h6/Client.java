package h6;

/**
 * A row of history_header: one saved search (type "form", "yur" or "num") with its query fields.
 */
public class Client {

    public long id;
    public String type;
    public int regionId;
    public String regionName, lastName, firstName, patronymic, dateBirth, juridicalName, juridicalAddress, ipNumber;
    public int countLines;
    public String clientId, serverId, sessionId;
    public long createTime, updateTime;
    public String extId;

    /**
     * typeSearch is another name for type. The getter and the setter both use that one field.
     */
    public String getTypeSearch() {
        return type;
    }

    public void setTypeSearch(String typeSearch) {
        type = typeSearch;
    }

    /**
     * deviceId is another name for clientId, not a separate value.
     */
    public String getDeviceId() {
        return clientId;
    }

    public void setDeviceId(String deviceId) {
        clientId = deviceId;
    }
}
