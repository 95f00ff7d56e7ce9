/*
 * Wraps the list array of the multimedia endpoint. The list is null, not empty, when the key is
 * absent, so callers check it before iterating.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MultimediaResponse implements Serializable {

    @SerializedName("list")
    private List<MultimediaItem> multimediaItemList;

    public List<MultimediaItem> getMultimediaItemList() {
        return multimediaItemList;
    }

}
