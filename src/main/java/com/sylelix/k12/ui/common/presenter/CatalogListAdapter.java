/*
 * Shows a list of TSCatalog entries as rows of title text, reusing the row views the list hands
 * back.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCatalog;

import java.util.List;

/**
 * Catalog entries (grades, class numbers, courses, nick titles), one title per row.
 */
public class CatalogListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TSCatalog> list;

    public CatalogListAdapter(Context context, List<TSCatalog> list) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so edits to it appear once notifyDataSetChanged
        // is called.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when entries move or are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_title, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getTitle());
        return convertView;
    }
}
