/*
 * Describes one entry of the multimedia list, which Gson reads from id, image, index, name,
 * parent_id and text. Numbers default to 0 and strings to null when a key is missing.
 */
package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MultimediaItem implements Serializable {

    @SerializedName("id")
    private long id;
    @SerializedName("image")
    private String image;
    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;
    @SerializedName("parent_id")
    private long parentId;
    @SerializedName("text")
    private String text;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getText() {
        return text;
    }

    /**
     * This is the only setter, so the image value can be replaced after parsing while every other
     * field keeps what the server sent.
     */
    public void setImage(String image) {
        this.image = image;
    }

}
