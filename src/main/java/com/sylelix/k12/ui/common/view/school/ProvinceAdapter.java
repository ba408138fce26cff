/*
 * Feeds a wheel widget with province names built from an id-to-name map. setMap replaces the map
 * and rebuilds the Province list, and the item text, count and lookup methods all read that list.
 * Items appear in the passed map's entry iteration order.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;

import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapters for Provinces
 *
 */
public class ProvinceAdapter extends AbstractWheelTextAdapter {

    private Map<Integer, String> map = new HashMap<>();

    private List<Province> provinces = new ArrayList<>();

    private int currentIndex = 0;

    /**
     * Constructor
     *
     * @param context the current context
     */
    protected ProvinceAdapter(Context context) {
        super(context);
    }

    public void setMap(Map<Integer, String> map) {
        this.map = map;
        generateList();
    }

    /**
     * The list is cleared first so that repeated setMap calls replace the provinces instead of
     * appending to them; each entry's key becomes the Province id and its value the name.
     */
    private void generateList() {
        provinces.clear();
        for(Map.Entry<Integer, String> entry:map.entrySet()){
            int key = entry.getKey();
            String value = entry.getValue();
            Province province = new Province();
            province.setId(key);
            province.setName(value);
            provinces.add(province);
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        return provinces.get(index).getName();
    }

    @Override
    protected int getCurrentIndex() {
        return currentIndex;
    }


    @Override
    public int getItemsCount() {
        return provinces.size();
    }

    /**
     * Returns null only when the list is empty; otherwise the index must be in range, because
     * List.get throws for a bad index.
     */
    public Province getItemProvince(int index) {
        return provinces.size() <= 0 ? null : provinces.get(index);
    }
}
