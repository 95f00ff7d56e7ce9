package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * One element of the list from getSubscriptionsUpdateAmount; subscriptionId matches the server
 * subscription id.
 */
public class SubscriptionsUpdateAmountResponse implements Serializable {

    @JsonKey("amount")
    private int amount;
    @JsonKey("subscription_id")
    private long subscriptionId;

    public int getAmount() {
        return amount;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSubscriptionId(long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
