/*
 * Wraps every typed API reply. Gson fills error_code, error_name and the data payload, and callers
 * test isSuccess or isErrorCaptcha before using data.
 */
package ru.selbedex.fssp.data.remote.response;

import com.google.gson.Gson;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope: error_code, error_name, and a typed data payload; data is public and carries no
 * SerializedName, so its JSON name comes from the field name.
 */
public class BaseResponse<T> implements Serializable {

    /**
     * Gson leaves this at 0 when the key is absent, and the data-only constructor also leaves it
     * at 0, so both cases count as success.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_name")
    private String errorName;

    public T data;

    public BaseResponse() {
    }

    public BaseResponse(T data) {
        this.data = data;
    }

    public BaseResponse(int errorCode, String errorName) {
        this.errorCode = errorCode;
        this.errorName = errorName;
    }

    public BaseResponse(int errorCode, String errorName, T data) {
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    /**
     * Code 5 marks a reply that needs a captcha. Any nonzero code, this one included, makes
     * isSuccess false.
     */
    public boolean isErrorCaptcha() {
        return errorCode == 5;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    @Override
    public String toString() {
        // Creates a new Gson on each call and serialises the envelope using the runtime type of
        // data. The error fields appear under their JSON names.
        return new Gson().toJson(this);
    }

}
