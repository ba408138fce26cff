/*
 * Binds CityActivity's views after the base activity's own bindings. Each of five fields is looked
 * up by id as a required view, cast to its declared type and stored on the target. The close
 * button also gets a debounced click handler that calls onCityIvCloseClick. reset nulls the same
 * five fields after the base reset, so the fields are usable only between inject and reset.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class CityActivity$$ViewInjector<T extends CityActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binding runs first so views declared on BaseActivity are set before this
        // class's own.
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.city_tv_header_title, "field 'cityTvHeaderTitle'");
        target.cityTvHeaderTitle = (TextView) finder.castView(view, R.id.city_tv_header_title, "field 'cityTvHeaderTitle'");
        view = (View) finder.findRequiredView(source, R.id.common_lv_city, "field 'commonLvCity'");
        target.commonLvCity = (LoadMoreListView) finder.castView(view, R.id.common_lv_city, "field 'commonLvCity'");
        view = (View) finder.findRequiredView(source, R.id.city_tv_sidebar_dialog, "field 'cityTvSidebarDialog'");
        target.cityTvSidebarDialog = (TextView) finder.castView(view, R.id.city_tv_sidebar_dialog, "field 'cityTvSidebarDialog'");
        view = (View) finder.findRequiredView(source, R.id.city_side_bar, "field 'citySideBar'");
        target.citySideBar = (ListViewSideBarView) finder.castView(view, R.id.city_side_bar, "field 'citySideBar'");
        // The description names both the field and the handler, so the error for a missing view
        // points to both uses.
        view = (View) finder.findRequiredView(source, R.id.city_iv_close, "field 'cityIvClose' and method 'onCityIvCloseClick'");
        target.cityIvClose = (ImageView) finder.castView(view, R.id.city_iv_close, "field 'cityIvClose'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onCityIvCloseClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // The base fields are cleared first, then this class's five.
        super.reset(target);

        target.cityTvHeaderTitle = null;
        target.commonLvCity = null;
        target.cityTvSidebarDialog = null;
        target.citySideBar = null;
        target.cityIvClose = null;
    }
}
