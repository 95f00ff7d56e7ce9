/*
 * Lists seven sign-in and account states as plain constants, carrying no data or behaviour.
 */
package ru.selbedex.fssp.data.remote.response.auth_esia;

public enum AuthEsiaStatusType{
    LOGIN_NOT_CREATED,
    ACCOUNT_VERIFIED,
    ACCOUNT_NOT_VERIFIED,
    REQUEST_ERROR,
    ACCOUNT_BLOCKED,
    LOGIN_EXPIRED,
    ACCOUNT_LOGGED_OUT,
}
