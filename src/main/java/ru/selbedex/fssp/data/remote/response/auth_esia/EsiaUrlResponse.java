package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import q4.b_2;

/**
 * Carries both login and logout URLs; only the login URL has a getter.
 */
public class EsiaUrlResponse implements Serializable {
    @b_2("loginUrl")
    private String loginUrl;

    @b_2("logoutUrl")
    private String logoutUrl;

    public String getLoginUrl() {
        return loginUrl;
    }
}
