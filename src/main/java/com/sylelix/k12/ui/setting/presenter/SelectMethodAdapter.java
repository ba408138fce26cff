/*
 * Feeds an AdapterView from a list of SelectMethodModel, drawing catalog entries with
 * SelectMethodCatalogLayout and all others with SelectMethodItemLayout. getItemViewType maps
 * isCatalog to type 0 and everything else to type 1. getView uses that type to pick a renderer,
 * which reuses a recycled view when one is passed in. The list is held by reference, so the widget
 * sees its size and order at the time of each call.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import timber.log.Timber;

public class SelectMethodAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SelectMethodModel> dataList;

    public SelectMethodAdapter(Context context, List<SelectMethodModel> dataList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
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
        // The position itself serves as the id, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must fall in 0 to getViewTypeCount() - 1. Here a catalog entry gives 0 and any
        // other entry gives 1.
        return dataList.get(position).isCatalog() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the widget recycle catalog views and item views separately, so a recycled
        // view passed to getView matches its position's type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + type);

        // For example, a catalog entry at position 0 goes to renderCatalog, and a method entry at
        // position 1 goes to renderItem. getItemViewType only returns 0 or 1, so the default case
        // never runs.
        switch (type) {
            case 0:
                convertView = renderCatalog(position, convertView);
                break;
            case 1:
                convertView = renderItem(position, convertView);
                break;
            default:
        }
        return convertView;
    }

    private View renderCatalog(int position, View convertView) {
        SelectMethodModel model = dataList.get(position);
        SelectMethodCatalogLayout selectMethodCatalogLayout;
        if (convertView == null) {
            selectMethodCatalogLayout = new SelectMethodCatalogLayout(context);
        } else {
            // The cast holds because recycled views come back by type, and renderCatalog only ever
            // returns a SelectMethodCatalogLayout.
            selectMethodCatalogLayout = (SelectMethodCatalogLayout) convertView;
        }
        selectMethodCatalogLayout.setValues(model.getTitle());
        return selectMethodCatalogLayout;
    }

    private View renderItem(int position, View convertView) {
        SelectMethodModel model = dataList.get(position);
        SelectMethodItemLayout selectMethodItemLayout;
        if (convertView == null) {
            selectMethodItemLayout = new SelectMethodItemLayout(context);
        } else {
            selectMethodItemLayout = (SelectMethodItemLayout) convertView;
        }

        // Every value is set again on reuse, including the border's visibility, so nothing from
        // the previous row remains.
        selectMethodItemLayout.setValues(model.getImageResourceId(), model.getTitle(), model.getSubTitle());
        selectMethodItemLayout.showBottomBorder(model.isShowBottomBorder());

        return selectMethodItemLayout;
    }
}
