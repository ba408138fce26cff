/*
 * Holds one Me tab entry as fixed values: a drawable resource id for the icon, a title and the
 * activity class to start. Nothing changes after construction.
 */
package com.sylelix.k12.ui.setting.presenter;

/**
 * One entry of the Me tab's list: icon, title and the screen it opens.
 */
public class MeOpModel {
    private final int icon;
    private final String title;
    private final Class<?> activity;

    public MeOpModel(int icon, String title, Class<?> activity) {
        this.icon = icon;
        this.title = title;
        this.activity = activity;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getActivity() {
        return activity;
    }
}
