/*
 * Shows schools in a ListView. Each row gives the school name plus a location line, taken from the
 * district name, else the city name, else left blank. The row view also carries its TSSchool under
 * a keyed tag. setSchoolList must be called before rows can appear.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;

import java.util.List;

public class SchoolCommonListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private LayoutInflater mInfrater;
    private List<TSSchool> schoolList;

    public SchoolCommonListAdapter(Context context) {
        this.context = context;
        mInfrater = LayoutInflater.from(context);
    }

    public void setSchoolList(List<TSSchool> schoolList) {
        // Keeps the given list itself, so changes made to it later appear on the next refresh.
        this.schoolList = schoolList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so ListView does not call the position-based
        // methods.
        return schoolList == null ? 0 : schoolList.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the school's own id rather than the position, so an item's id stays the same when
        // the list is reordered.
        return schoolList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInfrater.inflate(R.layout.ui_common_school_selector_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TSSchool school = schoolList.get(position);
        viewHolder.commonTvSchoolSelectorTitle.setText(school.getName());
        TSCity district = school.getDistrict();
        TSCity city = school.getCity();
        // Prefers the district over the city. For example, a school with no district in city C
        // shows C's name.
        if (district != null) {
            viewHolder.commonTvSchoolSelectorDistrict.setText(district.getName());
        } else if (city != null) {
            viewHolder.commonTvSchoolSelectorDistrict.setText(city.getName());
        } else {
            // Setting an empty string clears text left from the reused row's previous school.
            viewHolder.commonTvSchoolSelectorDistrict.setText("");
        }

        convertView.setTag(R.id.common_view_tag_school, school);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    static class ViewHolder {
        @InjectView(R.id.common_tv_school_selector_title)
        TextView commonTvSchoolSelectorTitle;

        @InjectView(R.id.common_tv_school_selector_district)
        TextView commonTvSchoolSelectorDistrict;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
