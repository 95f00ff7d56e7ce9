/*
 * Holds the user's name parts as Gson maps them from JSON keys lastName, firstName, the key
 * spelled middleNAme, and fullName, each read through a getter; a key missing from the reply
 * leaves its field null.
 */
package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EsiaUserData implements Serializable {
    @SerializedName("lastName")
    private String surname;

    @SerializedName("firstName")
    private String name;

    @SerializedName("middleNAme")
    private String patronim;

    @SerializedName("fullName")
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getPatronim() {
        return patronim;
    }

    public String getSurname() {
        return surname;
    }
}
