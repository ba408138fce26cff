/*
 * Backs a grid of district cells, each showing a TSCity name. One cell is highlighted with red
 * background and white text: the cell whose id equals the current district, or the first cell when
 * no current district is set. The bound district is also stored on each cell view under a keyed
 * tag.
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

public final class DistinctGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TSCity> list = new ArrayList<TSCity>();
    private TSCity currentDistinct = null;

    public DistinctGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<TSCity> list) {
        // Appends rather than replaces, so a second call adds its items after the existing ones.
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setCurrentDistinct(TSCity currentDistinct) {
        // Does not refresh the grid; the highlight changes only when the cells are next bound.
        this.currentDistinct = currentDistinct;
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
        final TSCity distinct = this.list.get(position);

        viewHolder.tvGridItem.setText(distinct.getName());

        // With no current district, position 0 is highlighted. For example, with [A, B, C] and a
        // null current, A is red on white text, while B and C are white with black text.
        if ((currentDistinct == null && position == 0)
                || (currentDistinct != null && currentDistinct.getId() == distinct.getId())) {
            viewHolder.tvGridItem.setBackgroundColor(context.getResources().getColor(R.color.ui_red));
            viewHolder.tvGridItem.setTextColor(context.getResources().getColor(R.color.ui_white));
        } else {
            // Both branches set background and text colour, because a reused cell would otherwise
            // keep the colours of the cell it last showed.
            viewHolder.tvGridItem.setBackgroundColor(context.getResources().getColor(R.color.ui_white));
            viewHolder.tvGridItem.setTextColor(context.getResources().getColor(R.color.ui_black));
        }

        convertView.setTag(R.id.common_view_tag_distinct, distinct);
    }

}
