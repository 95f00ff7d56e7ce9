package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * Number of subscriptions reported by the server.
 */
public class SubscriptionCountResponse implements Serializable {

    @JsonKey("count")
    private int count;

    public int getCount() {
        return count;
    }

}
