/*
 * Holds one saved search-history entry and turns it into the two display lines of a list row.
 * getItemName builds the title from the search fields that match typeSearch, and getItemInfo
 * builds the subtitle from updateTime and countLines. Every field is filled through a plain setter
 * with no checks, so the text methods rely on the caller having set the fields that the chosen
 * search type reads. The class is Serializable, so a whole entry can be passed as one object
 * wherever Java serialization is used.
 */
package ru.selbedex.fssp.data.entity;

import android.text.format.DateFormat;

import java.io.Serializable;

import w3.Utils;

public class HistoryHeader implements Serializable {

    /**
     * Day, month and four-digit year separated by dots, in the pattern syntax of Android
     * DateFormat; used only for the search-date subtitle.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    private long id;
    private String firstName, lastName, patronymic, dateBirth, juridicalName, juridicalAddress, ipNumber, regionName;
    private long updateTime;
    private int countLines, regionId, typeSearch;

    public int getCountLines() {
        return countLines;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public String getIpNumber() {
        return ipNumber;
    }

    public String getItemInfo() {
        // DateFormat.format reads updateTime as milliseconds since the epoch in the device time
        // zone, so a value stored in seconds would show a date close to the epoch. With countLines
        // 3 the text ends in "   Найдено: 3".
        return "Дата поиска: " + DateFormat.format(DATE_FORMAT, updateTime).toString() + "   Найдено: " + countLines;
    }

    // 1 - physical person, 2 - juridical person, anything else - search by IP number
    public String getItemName() {
        if (typeSearch == 1) {
            return getPhysicalItemName();
        } else if (typeSearch == 2) {
            return getJuridicalItemName();
        }
        return getIpItemName();
    }

    public String getJuridicalAddress() {
        return juridicalAddress;
    }

    public String getJuridicalName() {
        return juridicalName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPatronymic() {
        return patronymic;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getTypeSearch() {
        return typeSearch;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Any typeSearch other than 1 or 2 shows the bare ipNumber, which stays null if it was never
     * set.
     */
    private String getIpItemName() {
        return ipNumber;
    }

    /**
     * Region and name always appear, and the address follows a comma only when Utils.isBlank is
     * false for it. Region R, name N and a blank address give "R, N". A null region or name shows
     * as the text null, because of string concatenation.
     */
    private String getJuridicalItemName() {
        return new StringBuilder(regionName + ", " + juridicalName).append(Utils.isBlank(juridicalAddress) ? "" : ", " + juridicalAddress).toString();
    }

    /**
     * Builds "region, last first", then appends " patronymic" and ", dateBirth" only when each is
     * not blank. Region R, last L, first F, a blank patronymic and birth date D give "R, L F, D".
     */
    private String getPhysicalItemName() {
        return new StringBuilder(
                new StringBuilder(regionName + ", " + lastName + " " + firstName).append(
                        Utils.isBlank(patronymic) ? "" : (" " + patronymic)
                ).toString()
        ).append(
                Utils.isBlank(dateBirth) ? "" : (", " + dateBirth)
        ).toString();
    }

    public void setCountLines(int countLines) {
        this.countLines = countLines;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIpNumber(String ipNumber) {
        this.ipNumber = ipNumber;
    }

    public void setJuridicalAddress(String juridicalAddress) {
        this.juridicalAddress = juridicalAddress;
    }

    public void setJuridicalName(String juridicalName) {
        this.juridicalName = juridicalName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setTypeSearch(int typeSearch) {
        this.typeSearch = typeSearch;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
