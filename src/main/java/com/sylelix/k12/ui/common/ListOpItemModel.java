/*
 * Holds the data for one operation row in a list: display name, icon resource id, the activity
 * class to open, an optional target class and a mutable badge count.
 */
package com.sylelix.k12.ui.common;

public class ListOpItemModel {
    /**
     * Both constructors overwrite this default, so -1 is never seen through the getter.
     */
    private int imageSourceId = -1;
    private String name;
    private Class<?> activityClass;
    private int badge = 0;
    private Class<?> targetClass;

    /**
     * This constructor leaves targetClass null.
     */
    public ListOpItemModel(String name, int imageSourceId, Class<?> activityClass) {
        this.name = name;
        this.imageSourceId = imageSourceId;
        this.activityClass = activityClass;
    }

    public ListOpItemModel(String name, int imageSourceId, Class<?> activityClass,
            Class<?> targetClass) {
        this.name = name;
        this.imageSourceId = imageSourceId;
        this.activityClass = activityClass;
        this.targetClass = targetClass;
    }

    public int getImageSourceId() {
        return imageSourceId;
    }

    public String getName() {
        return name;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

}
