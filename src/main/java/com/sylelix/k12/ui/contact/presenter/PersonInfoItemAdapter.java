/*
 * Keeps its own copy of the models. For each row it passes the model's person to a
 * PersonInfoFamilyItemView, which does all the drawing.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.ui.contact.view.PersonInfoFamilyItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members shown on a profile: nick title, portrait and name of each.
 */
public class PersonInfoItemAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Filled by copying, and replaced whole by setDataList.
     */
    private final List<PersonInfoItemModel> dataList = new ArrayList<PersonInfoItemModel>();

    public PersonInfoItemAdapter(Context context, List<PersonInfoItemModel> dataList) {
        this.context = context;
        this.dataList.addAll(dataList);
    }

    public void setDataList(List<PersonInfoItemModel> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they shift when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused by casting, which fails on any view other than a
        // PersonInfoFamilyItemView.
        PersonInfoFamilyItemView item = convertView == null ? new PersonInfoFamilyItemView(context) : (PersonInfoFamilyItemView) convertView;
        // Only the model's person reaches the view.
        item.setValues(dataList.get(position).getPerson());
        return item;
    }
}
