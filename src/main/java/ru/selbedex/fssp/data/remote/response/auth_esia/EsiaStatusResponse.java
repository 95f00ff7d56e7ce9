package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import q4.b_2;

/**
 * Fields are only read through getters and nothing here sets them, so an unset status reads 0 and
 * the others null.
 */
public class EsiaStatusResponse implements Serializable {
    @b_2("status")
    private int status;
    @b_2("description")
    private String description;
    @b_2("data")
    private EsiaUserData data;

    public EsiaUserData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
