/*
 * Plain id and name pair with no logic; id defaults to 0 and name to null until set.
 */
package com.sylelix.k12.ui.common.view.school;

/**
 * A province of the city picker (TSCityService.getProvinces: id to name).
 */
public class Province {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
