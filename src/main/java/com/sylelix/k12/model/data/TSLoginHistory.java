/*
 * Plain holder for one remembered sign-in; the setters accept any value, including null strings,
 * and nothing is checked or converted.
 */
package com.sylelix.k12.model.data;

/**
 * One sign-in remembered on this device: id is the time of the sign-in, url the person's icon,
 * name the login id.
 */
public class TSLoginHistory {

    private int id;
    private String url;
    /**
     * A long kept next to the int id and the string name; this class never checks that they agree
     * with one another.
     */
    private long uid;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
