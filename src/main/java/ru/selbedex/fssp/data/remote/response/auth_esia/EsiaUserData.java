package ru.selbedex.fssp.data.remote.response.auth_esia;

import java.io.Serializable;

import q4.b_2;

/**
 * Field names differ from their annotation keys: surname, name and patronim pair with lastName,
 * firstName and the middle-name key.
 */
public class EsiaUserData implements Serializable {
    @b_2("lastName")
    private String surname;

    @b_2("firstName")
    private String name;

    @b_2("middleNAme")
    private String patronim;

    @b_2("fullName")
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
