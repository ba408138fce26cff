/*
 * Backs a grid of city names. Each cell reuses a view through a ViewHolder and also stores its
 * TSCity on the view under a keyed tag.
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

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;

import java.util.ArrayList;
import java.util.List;

public final class HotCityGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TSCity> list = new ArrayList<TSCity>();

    public HotCityGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<TSCity> list) {
        // Appends rather than replaces, so a second call adds its cities after those already
        // shown.
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_common_tv_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindData(position, viewHolder, convertView);
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.ui_tv_grid_item)
        TextView tvGridItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void bindData(int position, ViewHolder viewHolder, View convertView) {
        TSCity city = this.list.get(position);
        // A null entry returns before binding, leaving whatever text and city tag the reused cell
        // already had.
        if (city == null) {
            return;
        }
        viewHolder.tvGridItem.setText(city.getName());
        // Keyed tag, kept apart from the unkeyed ViewHolder tag set in getView.
        convertView.setTag(R.id.common_view_tag_city, city);
    }

}
