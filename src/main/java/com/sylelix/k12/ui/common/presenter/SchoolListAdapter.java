/*
 * Feeds a ListView of schools grouped under section headers. setData hands the school records to a
 * DataIndexBuilder and groups them. From then on every adapter position is resolved through that
 * builder, which reports some positions as section headers and maps the rest to TSSchool records.
 * getView fills a LayoutListSection for header positions and an inflated school row for record
 * positions. scrollToSection turns a key from getKeys into a position.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.ui.common.LayoutListSection;

import java.util.List;

import timber.log.Timber;

public class SchoolListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInfrater;
    /**
     * Holds both the records and the header/record layout of positions; getCount, getItem and
     * getView all read it, so it has to be filled through setData.
     */
    private DataIndexBuilder<TSSchool> dataIndexBuilder = new DataIndexBuilder<>();

    public SchoolListAdapter(Context context) {
        this.context = context;
        this.mInfrater = LayoutInflater.from(context);
    }

    /**
     * Grouping happens before notifyDataSetChanged, so the list redraws with positions that
     * already reflect the new records.
     */
    public void setData(List<TSSchool> courses) {
        dataIndexBuilder.setRecords(courses).group();
        notifyDataSetChanged();
    }

    /**
     * Size of the builder's data list, as opposed to getCount, which is the builder's size over
     * all positions, header positions included.
     */
    public int getDataCount() {
        return dataIndexBuilder.getDataList().size();
    }


    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }


    @Override
    public int getCount() {
        return dataIndexBuilder.size();
    }

    @Override
    public Object getItem(int i) {
        return dataIndexBuilder.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two view types make the ListView recycle header views only into header positions and school
     * rows only into school positions; the casts in initSectionTitle and initSchoolItem rely on
     * this.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a position the builder reports as a header yields type 0 and goes to
        // initSectionTitle; any other position yields 1 and goes to initSchoolItem.
        if (dataIndexBuilder.isSectionHeader(position)) {
            return 0;
        }
        return 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int rowType = getItemViewType(position);

        Timber.d("getView " + position + " " + convertView + " type = " + rowType);

        switch (rowType) {
            case 0:
                //Section header
                convertView = initSectionTitle(position, convertView);
                break;
            case 1:
                convertView = initSchoolItem(position, convertView);
                break;
        }
        return convertView;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection sectionView;
        if (convertView != null) {
            sectionView = (LayoutListSection) convertView;
        } else {
            sectionView = new LayoutListSection(context);
        }
        sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
        return sectionView;
    }

    private View initSchoolItem(int position, View convertView) {

        ViewHolder holder;

        // A fresh row gets its holder bound once and stored as the tag; a recycled row reuses that
        // tag.
        if (convertView == null) {
            convertView = mInfrater.inflate(R.layout.layout_school_selector_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TSSchool schoolInfo = dataIndexBuilder.get(position);
        holder.commonTvSchoolSelectorTitle.setText(schoolInfo.getName());
        TSCity district = schoolInfo.getDistrict();
        TSCity city = schoolInfo.getCity();

        // The district name is preferred over the city name; the empty-string fallback clears text
        // a recycled row may still show from an earlier school.
        if (district != null) {
            holder.commonTvSchoolSelectorDistrict.setText(district.getName());
        } else if (city != null) {
            holder.commonTvSchoolSelectorDistrict.setText(city.getName());
        } else {
            holder.commonTvSchoolSelectorDistrict.setText("");
        }

        // The keyed tag keeps the shown school on the row view next to the ViewHolder tag, so code
        // holding the row can read the school back.
        convertView.setTag(R.id.common_school_selector_choose_id, schoolInfo);

        return convertView;
    }


    /**
     * Fields stay package-private because the generated injector assigns them directly.
     */
    static class ViewHolder {
        @InjectView(R.id.common_tv_school_selector_title)
        TextView commonTvSchoolSelectorTitle;
        @InjectView(R.id.common_tv_school_selector_district)
        TextView commonTvSchoolSelectorDistrict;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Returns the builder's position for a section key, such as one taken from getKeys.
     */
    public int scrollToSection(String key) {
        return dataIndexBuilder.getSectionIndex(key);
    }

}
