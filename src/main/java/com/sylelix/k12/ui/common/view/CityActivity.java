/*
 * Lets the user pick a city from a list read synchronously from TSCityService. The list is shown
 * in a LoadMoreListView with a search header on top and a letter sidebar for jumping to sections.
 * onCreate reads the previously chosen city from flashBucket to set the title, then builds the
 * header, adapter and sidebar and loads the full list into cities. Search text filters cities into
 * tempList by name or chsCode, and isFilterState records that the adapter shows the filtered list,
 * so an empty query can restore the full one. Choosing a city, by a list tap or a header history
 * click, writes it to flashBucket under KEY_CURRENT_CITY, sets RESULT_OK and finishes.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ixvovik.sdk.event.LocationAvailableEvent;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.R;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.CityListAdapter;
import com.sylelix.k12.ui.common.view.school.CitySearchHeader;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchLayout.SearchToolBarListener, CitySearchHeader.CitySearchHeaderListener {

    /**
     * The same key is read on entry and written on selection, so a caller uses it both to pass in
     * the current city and to read back the chosen one.
     */
    public static final String KEY_CURRENT_CITY = "current_city";

    @InjectView(R.id.city_tv_header_title)
    TextView cityTvHeaderTitle;

    @InjectView(R.id.common_lv_city)
    LoadMoreListView commonLvCity;

    @InjectView(R.id.city_tv_sidebar_dialog)
    TextView cityTvSidebarDialog;

    @InjectView(R.id.city_side_bar)
    ListViewSideBarView citySideBar;

    @InjectView(R.id.city_iv_close)
    ImageView cityIvClose;

    @Inject
    LocationStatusProvider locationStatusProvider;

    @Inject
    TSCityService cityService;


    /**
     * Created lazily in initListView and shared by the list, the sidebar callback and the filter.
     */
    private CityListAdapter cityListAdapter = null;

    /**
     * Holds the filtered subset and is cleared and refilled on each search rather than
     * reallocated.
     */
    private List<TSCity> tempList = new ArrayList<TSCity>();

    /**
     * The full list from the service; the source for filtering and for restoring the list after a
     * search is cleared.
     */
    private List<TSCity> cities = new ArrayList<TSCity>();

    private CitySearchHeader citySearchHeader = null;

    private TSCity currentCity = null;

    /**
     * True while the adapter shows tempList; lets an empty search reload the full list only when a
     * filter is active.
     */
    private boolean isFilterState = false;


    /*
     * View Initialize Part: Begin
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // initData must come before initView because the header title is taken from currentCity.
        initData();

        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {
        // Null when no city was stored; the title is then left as the layout sets it.
        currentCity = flashBucket.get(KEY_CURRENT_CITY, null);
    }


    private void initView() {
        if (currentCity != null) {
            cityTvHeaderTitle.setText(currentCity.getName());
        }

        initCitySearchHeader();

        initListView();
    }

    private void initCitySearchHeader() {
        if (citySearchHeader == null) {
            citySearchHeader = new CitySearchHeader(CityActivity.this);
        }

        citySearchHeader.setListener(this);
    }

    private void initListView() {
        if (cityListAdapter == null) {
            cityListAdapter = new CityListAdapter(this);
        }

        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        commonLvCity.addHeaderView(citySearchHeader);
        commonLvCity.setOnItemClickListener(this);
        commonLvCity.setAdapter(cityListAdapter);


        citySideBar.setTextView(cityTvSidebarDialog);
        citySideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final String s) {
                // scrollToSection gives -1 when no section matches the touched letter, and the
                // list then stays where it is.
                int position = cityListAdapter.scrollToSection(s);
                if (-1 != position) {
                    commonLvCity.setSelection(position);
                }
            }
        });

        requestCities();
    }

    private void requestCities() {
        // Cleared first so a repeat call replaces the list instead of appending; if findAll
        // returns null, cities stays empty and the adapter is not updated.
        cities.clear();

        List<TSCity> tmps = cityService.findAll();
        if (tmps != null) {
            cities.addAll(tmps);
            cityListAdapter.setData(cities);
            refreshSideBar();
        }
    }

    private void refreshSideBar() {
        List<String> keys = cityListAdapter.getKeys();
        // The sidebar is hidden when there are no section keys, for example when a search matches
        // no city.
        if (keys != null && keys.size() > 0) {
            citySideBar.setLetters(keys);
            citySideBar.setVisibility(View.VISIBLE);
        } else {
            citySideBar.setVisibility(View.GONE);
        }
    }

    /*
     * View Initialize Part: End
     */


    /*
     * Action Fire Part : Begin
     */

    @OnClick(R.id.city_iv_close)
    public void onCityIvCloseClick() {
        this.finish();
    }


    /**
     * 处理定位事件
     */
    @Subscribe
    public void onLocationAvailableEvent(final LocationAvailableEvent event) {
        AMapLocation location = (AMapLocation) event.getLocation();
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The city comes from the row view's tag, not from position, because the header row shifts
        // every position by one; taps on the header or on rows without a TSCity tag do nothing.
        Object tag = view.getTag(R.id.common_view_tag_city);
        if (tag != null && (tag instanceof TSCity)) {
            TSCity item = (TSCity) tag;

            setSelectResult(item);
        }
    }

    private void setSelectResult(final TSCity selectResult) {
        // The caller's own intent is returned unchanged; the chosen city travels through
        // flashBucket, not as an intent extra.
        Intent intent = getIntent();

        flashBucket.put(KEY_CURRENT_CITY, selectResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*
     * Action Fire Part : End
     */


    /*
    * Implements: SearchToolBarListener
    * Input : String : should filter string
    * */
    @Override
    public void onSearchTextInputFinish(final String condition) {
        hideKeyboard(this);
        Timber.d("onSearchTextInputFinish");
        // A null condition is ignored. An empty one reloads the full list only if a filter was
        // applied, so clearing an unfiltered search does no work.
        if (condition != null) {
            if (condition.isEmpty()) {
                if (isFilterState) {
                    recoveryList();
                    isFilterState = false;
                }
            } else {
                filter(condition);
            }
        }
    }

    @Override
    public void onHistoryItemClick(final TSCity city) {
        setSelectResult(city);
    }

    private void recoveryList() {
        cityListAdapter.setData(cities);
        refreshSideBar();
    }

    private void filter(final String condition) {
        // With no cities loaded the filter does nothing and isFilterState keeps its value.
        if (cities != null && cities.size() > 0) {
            if (tempList == null) {
                tempList = new ArrayList<TSCity>();
            } else {
                tempList.clear();
            }

            for (TSCity city : cities) {
                // Matching is a case-insensitive substring test on name or chsCode; for example,
                // the condition "AN" becomes "an" and matches any city whose lowercased name
                // contains "an".
                String cityName = city.getName().toLowerCase();
                String chsCode = city.getChsCode().toLowerCase();
                if (cityName.contains(condition.toLowerCase()) || chsCode.contains(condition.toLowerCase())) {
                    tempList.add(city);
                }
            }
            cityListAdapter.setData(tempList);
            refreshSideBar();

            isFilterState = true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // The back key finishes the activity explicitly, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyUp(keyCode, event);
    }


    @Subscribe
    public void onKeyboardOffEvent(final KeyboardOffEvent event) {
        // Runs on each KeyboardOffEvent delivered through the Otto bus: it hides the soft keyboard
        // and drops focus from the search field.
        hideKeyboard(this);
        clearCurrentFocus();
    }

}
