/*
 * One element of the updates_amount array, pairing subscription_id with its amount. Unlike most
 * reply classes it has setters, so instances can be built or changed in code as well as by Gson.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionsUpdateAmountResponse implements Serializable {

    @SerializedName("amount")
    private int amount;
    @SerializedName("subscription_id")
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
