package ru.selbedex.fssp.data.remote.response;

import java.io.Serializable;

import json.JsonKey;

/**
 * One entry of the multimedia list; parentId and index let a flat list be built into a tree and
 * ordered.
 */
public class MultimediaItem implements Serializable {

    @JsonKey("id")
    private long id;
    @JsonKey("image")
    private String image;
    @JsonKey("index")
    private int index;
    @JsonKey("name")
    private String name;
    @JsonKey("parent_id")
    private long parentId;
    @JsonKey("text")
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
     * The only setter, so image can be replaced after parsing, for instance with a resolved path.
     */
    public void setImage(String image) {
        this.image = image;
    }

}
