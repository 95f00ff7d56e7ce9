/*
 * A Serializable bean for one information page, so it can travel in an Intent or Bundle. It holds
 * a parent id that places it in a tree, plus its name, HTML, image and index, with only getters
 * and setters and no checks.
 */
package ru.selbedex.fssp.data.entity;

import java.io.Serializable;

/**
 * One information page ("appeal"): a node of the multimedia tree with its HTML and icon.
 */
public class AppealItem implements Serializable {

    /**
     * The ids default to 0 and the strings to null until a setter runs.
     */
    private long id, parentId;
    private String name, html, image;
    private int index;

    public String getHtml() {
        return html;
    }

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

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
