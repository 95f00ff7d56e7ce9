/*
 * Holds one locally stored subscription: the person's name parts and birth date, region data,
 * identifiers paired with the server, and a notification counter. Every field is set and read
 * through plain accessors with no checks. getFio is the only derived value and joins the name
 * parts for display.
 */
package ru.selbedex.fssp.data.entity;

import java.io.Serializable;

import w3.Utils;

public class SubscriptionItem implements Serializable {

    /**
     * These start at 0 until set. Nothing here ties id to serverSubscriptionId, so whoever fills
     * the object keeps them consistent.
     */
    private long id, serverSubscriptionId, createTime;
    private String lastName, firstName, patronymic, dateBirth, clientId, serverId, sessionId;
    /**
     * region and regionId are separate fields with separate accessors, and neither is derived from
     * the other.
     */
    private int region, regionId, notificationCount;
    private String extId, regionName;

    public long getCreateTime() {
        return createTime;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDateBirth() {return dateBirth;}

    public String getExtId() {
        return extId;
    }

    /**
     * Starts with "last first", then adds " patronymic" and ", dateBirth" only when Utils.isBlank
     * is false for each. Last L, first F, patronymic P and a blank birth date give "L F P". Unlike
     * the history title, no region is put in front.
     */
    public String getFio() {
        return new StringBuilder(
                new StringBuilder(lastName + " " + firstName).append(
                        Utils.isBlank(patronymic) ? "" : (" " + patronymic)
                ).toString()
        ).append(
                Utils.isBlank(dateBirth) ? "" : (", " + dateBirth)
        ).toString();
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the counter as last set; nothing in this class increments or resets it.
     */
    public int getNotificationCount() {return notificationCount;}

    public String getPatronymic() {
        return patronymic;
    }

    public int getRegion() {
        return region;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getServerId() {
        return serverId;
    }

    public long getServerSubscriptionId() {
        return serverSubscriptionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerSubscriptionId(long serverSubscriptionId) {
        this.serverSubscriptionId = serverSubscriptionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
