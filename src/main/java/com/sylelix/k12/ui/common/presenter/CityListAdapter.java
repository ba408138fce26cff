/*
 * Feeds a ListView of cities grouped under section headers, using a DataIndexBuilder that turns a
 * flat city list into one position sequence holding both headers and cities. Each position is
 * either a header, drawn with a LayoutListSection, or a city, drawn from an inflated row with a
 * ViewHolder. setData must be called before the list can show anything. getKeys and
 * scrollToSection expose the builder's section keys and the index for a letter, for jumping to a
 * section.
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
import com.sylelix.k12.ui.common.LayoutListSection;

import java.util.List;

import timber.log.Timber;

public class CityListAdapter extends BaseAdapter {
    private DataIndexBuilder<TSCity> dataIndexBuilder = new DataIndexBuilder<>();

    private Context context;
    private LayoutInflater mInfrater;

    public CityListAdapter(Context context) {
        this.context = context;
        mInfrater = LayoutInflater.from(context);
    }

    public void setData(List<TSCity> list) {
        // Groups the records into sections before notifying, so the counts and positions read
        // afterwards already include the headers.
        dataIndexBuilder
                .setRecords(list)
                .group();
        notifyDataSetChanged();
    }

    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }

    @Override
    public int getCount() {
        return dataIndexBuilder.size();
    }

    @Override
    public Object getItem(int position) {
        return dataIndexBuilder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values returned by getItemViewType, 0 for headers and 1 for cities.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView reuses views only within the same type, so the casts in initSectionTitle and
        // initCityItem match the reused view.
        return dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + itemViewType);
        switch (itemViewType) {
            case 0: //section
                convertView = initSectionTitle(position, convertView);
                break;
            case 1: //city item
                convertView = initCityItem(position, convertView);
                break;
        }
        return convertView;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection sectionView;
        if (convertView == null) {
            sectionView = new LayoutListSection(context);
        } else {
            // A reused header view always comes from this branch, so it is already a
            // LayoutListSection.
            sectionView = (LayoutListSection) convertView;
        }
        sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
        return sectionView;
    }

    private View initCityItem(int position, View convertView) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInfrater.inflate(R.layout.ui_common_city_selector_item, null);
            viewHolder = new ViewHolder(convertView);
            // The unkeyed tag holds the ViewHolder; the bound city is stored separately under a
            // keyed tag below, so the two tags never overwrite each other.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TSCity alphabetCity = dataIndexBuilder.get(position);
        viewHolder.commonTvCitySelectorTitle.setText(alphabetCity.getName());
        // Rebinds the city on every call, so a reused row's tag always matches the city it
        // currently shows.
        convertView.setTag(R.id.common_view_tag_city, alphabetCity);
        return convertView;
    }

    public int scrollToSection(String letter){
        return dataIndexBuilder.getSectionIndex(letter);
    }

    static class ViewHolder {
        @InjectView(R.id.common_tv_city_selector_title)
        TextView commonTvCitySelectorTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
