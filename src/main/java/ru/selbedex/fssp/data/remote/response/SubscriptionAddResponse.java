package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * Server-side id of a new subscription, kept as SubscriptionItem.serverSubscriptionId.
 */
public class SubscriptionAddResponse implements Serializable {

    @JsonKey("id")
    private long id;

    public long getId() {
        return id;
    }

}
