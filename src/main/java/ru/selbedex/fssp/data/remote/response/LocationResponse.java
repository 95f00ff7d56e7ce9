package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * Server's region guess for the current location.
 */
public class LocationResponse implements Serializable {

    @JsonKey("region_code")
    private int regionCode;

    public int getRegionCode() {
        return regionCode;
    }

}
