/*
 * Plain holder with no logic of its own. Every field starts at null or false and keeps whatever
 * the last setter stored, so a cell's kind rests only on the tag a caller sets.
 */
package com.sylelix.k12.ui.common.presenter;

/**
 * One cell of a group's member grid: a member (its TSGroupMember as object, with portrait url and
 * name), or the "add" / "rm" button cell, told apart by the tag.
 */
public class UIMember {
    private String tag;
    /**
     * Typed as Object, so readers must cast it back to whatever the setter stored.
     */
    private Object object;
    private String url;
    private String name;
    /**
     * Only stored and returned here; nothing in this class reads it to change what the cell holds.
     */
    private boolean showDel;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}
