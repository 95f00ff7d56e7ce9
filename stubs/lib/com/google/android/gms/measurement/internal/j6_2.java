/*
 * Holds its parts in fields and hands each back from a one-letter getter; here flags answer their
 * default whatever the app id, consent starts granted, both loggers print under the tag
 * Measurement, and delivery only sets the id on the receiver.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.nb;

// Stand-in for the measurement client that app.dispatch.ActionRunnable (kind 2) asks for the app
// instance id: its flags (l), consent and stored id (k), log (h), identity (m) and delivery (d).
public class j6_2 {
    public b3_2 k;
    public final Flags flags = new Flags();
    public final Store store = new Store();
    public final Log log = new Log();
    public final Identity identity = new Identity();
    public final Delivery delivery = new Delivery();
    public int served;

    public Flags l() {
        return flags;
    }

    public Store k() {
        return store;
    }

    public Log h() {
        return log;
    }

    public Identity m() {
        return identity;
    }

    public Delivery d() {
        return delivery;
    }

    public void D() {
        served++;
    }

    public static class Flags {
        public boolean r(String appId, o_2 flag) {
            return flag.defaultValue;
        }
    }

    public static class Store {
        public final Consent consent = new Consent();
        public final Value s = new Value();

        public Consent w() {
            return consent;
        }
    }

    public static class Consent {
        public boolean analyticsStorage = true;

        public boolean h() {
            return analyticsStorage;
        }
    }

    public static class Value {
        public String value;

        public void b(String value) {
            this.value = value;
        }
    }

    public static class Identity {
        public String appInstanceId;

        public void C(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }
    }

    public static class Log {
        public final Level r = new Level(android.util.Log.WARN);
        public final Level m = new Level(android.util.Log.ERROR);
    }

    public static class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void c(String message) {
            android.util.Log.println(priority, "Measurement", message);
        }

        public void b(Object detail, String message) {
            android.util.Log.println(priority, "Measurement", message + ": " + detail);
        }
    }

    public static class Delivery {
        public void O(String appInstanceId, nb receiver) {
            receiver.appInstanceId = appInstanceId;
        }
    }
}
