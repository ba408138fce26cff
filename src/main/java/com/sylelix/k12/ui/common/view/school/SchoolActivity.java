/*
 * Lets the user pick a school for the current city or district and returns its id, name and type
 * id to the caller. On create it builds the search header and list and resolves the current city.
 * requestSchools then loads the locally stored schools for that scope, starts a sync, and
 * refreshes the adapter, side bar, header text and create prompt. A SchoolListSyncEvent reloads
 * when the sync reports changes, and district choices from the popup or city choices from
 * CityActivity replace the scope and reload. Search text filters the loaded list in memory; a
 * school made in SchoolCreateActivity is read back from SchoolCreatePresenter.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ixvovik.sdk.event.LocationAvailableEvent;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.R;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.school.SchoolListSyncEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.SchoolListAdapter;
import com.sylelix.k12.ui.common.view.CityActivity;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SearchLayout.SearchToolBarListener,
        DistinctSelectorPopWindow.DistinctSelectorWindowLisener,
        SchoolSearchHeader.SchoolSearchHeaderListener{

    /**
     * The two request codes select the branch taken in onActivityResult.
     */
    public static final int REQUEST_SCHOOL_CODE = 1;//创建学校结果请求码
    public static final int REQUEST_CITY_CODE = 2;//选择城市结果请求码

    /**
     * Extra keys written by setSelectResult into the result intent.
     */
    public final static String PARAM_id = "school_id";

    public final static String PARAM_name = "school_name";

    public final static String PARAM_typeid = "school_typeid";

    @InjectView(R.id.school_ll_cancel_text)
    TextView schoolLlCancelText;

    @InjectView(R.id.school_ll_cancel)
    LinearLayout schoolLlCancel;

    @InjectView(R.id.school_cb_arrow)
    CheckBox schoolCbArrow;

    @InjectView(R.id.school_tv_city)
    TextView schoolTvCity;

    @InjectView(R.id.common_lv_school)
    LoadMoreListView commonLvSchool;

    @InjectView(R.id.school_btn_create)
    Button schoolBtnCreate;

    @InjectView(R.id.school_ll_create)
    LinearLayout schoolLlCreate;

    @InjectView(R.id.school_rl_header)
    RelativeLayout schoolRlHeader;

    @InjectView(R.id.school_tv_sidebar_dialog)
    TextView schoolTvSidebarDialog;

    @InjectView(R.id.school_sidebar)
    ListViewSideBarView schoolSideBar;

    private SchoolListAdapter schoolListAdapter = null;

    /**
     * schools holds the full list for the current scope and tempList holds the filter matches; the
     * adapter shows one or the other.
     */
    private List<TSSchool> tempList = new ArrayList<>();

    private List<TSSchool> schools = new ArrayList<>();

    @Inject
    TSSchoolService schoolService;

    @Inject
    TSCityService cityService;

    @Inject
    LocationStatusProvider locationStatusProvider;

    @Inject
    SchoolCreatePresenter schoolCreatePresenter;


    //分区去选择的Popwindow
    private DistinctSelectorPopWindow distinctSelectorPopWindow = null;
    private SchoolSearchHeader schoolSearchHeader = null;

    private TSCity currentCity = null;
    /**
     * A null currentDistinct means the whole city is the scope; requestSchools and
     * refreshSchoolDetail branch on it.
     */
    private TSCity currentDistinct = null;
    private int selectorProvinceIndex = 0;
    private int selectorCityIndex = 0;

    public static final String KEY_CURRENT_CITY = "current_city";
    /**
     * Last search text; it is passed to the create screen and filled into the search result
     * templates.
     */
    private String condition = null;

    private Handler handler = null;

    /**
     * Set once filter has run, so an empty search restores the full list only when a filter is
     * active.
     */
    private boolean isFilterState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initView because initView works on the views from this layout.
        setContentView(R.layout.activity_school);
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The create prompt is hidden on resume only while the list has rows, so an empty list
        // keeps offering it.
        if (schoolListAdapter != null && schoolListAdapter.getDataCount() > 0) {
            schoolLlCreate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void injectGraph() {

        Injector.get().inject(this);

    }

    private void initData() {

    }

    private void initView() {
        initSchoolSearchHeader();
        initListView();
    }

    private void initSchoolSearchHeader() {
        if (schoolSearchHeader == null){
            schoolSearchHeader = new SchoolSearchHeader(this);
        }
        schoolSearchHeader.setSchoolLlSearchHint(getString(R.string.search_hint));
        schoolSearchHeader.setListener(this);
    }

    private void initListView() {
        if (schoolListAdapter == null) {
            schoolListAdapter = new SchoolListAdapter(this);
        }
        commonLvSchool.addHeaderView(schoolSearchHeader);

        commonLvSchool.setOnItemClickListener(this);

        commonLvSchool.setAdapter(schoolListAdapter);


        // The starting city is read from the static field on TSCityServiceImpl.
        currentCity = TSCityServiceImpl.currentCity;


        if (currentCity == null){
            // With no current city it falls back to the first city found by this name; an empty
            // result makes get(0) throw.
            currentCity = cityService.findByName("深圳").get(0);
            cityService.saveViewCount(currentCity);
        }
        // A city with a positive getCityId is replaced by its parent city, for example one with
        // getCityId 5 becomes city 5, loaded from the service when getCity returns null.
        if (currentCity.getCityId()>0){
            TSCity parentCity = currentCity.getCity();
            if(parentCity==null){
                parentCity=cityService.findByCityId(currentCity.getCityId());
            }
            currentCity=parentCity;
        }
        schoolTvCity.setText(currentCity.getName());

        schoolSideBar.setTextView(schoolTvSidebarDialog);
        schoolSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // scrollToSection returns -1 when no section matches the touched letter, and the
                // list then stays where it is.
                int position = schoolListAdapter.scrollToSection(s);
                if (-1 != position) {
                    commonLvSchool.setSelection(position);
                }

            }
        });

        toastLoad(getString(R.string.search_loading_hint));

        requestSchools();

        refreshSchoolDetail();
    }

    /**
     * 刷新边栏的字母
     */
    private void refreshSideBar() {
        // The side bar is hidden when there are no section keys, and the list is scrolled back to
        // the top after each data change.
        List<String> keys = schoolListAdapter.getKeys();
        schoolSideBar.setLetters(keys);
        if (keys != null && keys.size() > 0) {
            schoolSideBar.setVisibility(View.VISIBLE);
        } else {
            schoolSideBar.setVisibility(View.GONE);
        }
        commonLvSchool.setSelection(0);
    }


    @OnClick(R.id.school_cb_arrow)
    public void onSchoolCbArrowClick() {
        hideKeyboard(this);
        schoolCbArrow.setChecked(true);
        showCitySelector();

    }


    private void showCitySelector(){

        if (distinctSelectorPopWindow == null) {
            distinctSelectorPopWindow = new DistinctSelectorPopWindow(this,cityService,currentCity,currentDistinct);
        }
        distinctSelectorPopWindow.setLisener(this);
        distinctSelectorPopWindow.showAsDropDown(schoolRlHeader);
    }

    /**
     * The locally stored list is shown at once while syncUpdates runs; its outcome arrives later
     * as a SchoolListSyncEvent. The district branch syncs by the district's getCityId and the city
     * branch by the city's getId.
     */
    private void requestSchools(){
        if (currentDistinct != null) {
            schools = schoolService.findList(currentDistinct);
            schoolService.syncUpdates(currentDistinct.getCityId());
        }else {
            schools = schoolService.findList(currentCity);
            schoolService.syncUpdates(currentCity.getId());
        }

        toastLoad(getString(R.string.search_loading_hint));

        // The header count uses schools.size, which was already replaced above.
        refreshSchoolDetail();

        schoolListAdapter.setData(schools);
        refreshSideBar();
        showOrHideEmptyView();
    }

    private void refreshSchoolDetail() {
        // The header text is the scope name plus the count; for example city "A", district "B" and
        // 12 schools fill the template with "A B" and 12.
        String cityName = currentCity.getName();

        if (currentDistinct == null) {
            schoolSearchHeader.setSchoolTvDetailMark(getString(R.string.distinct_schools_template, cityName, schools.size()));
        } else {
            schoolSearchHeader.setSchoolTvDetailMark(getString(R.string.distinct_schools_template, cityName + " " + currentDistinct.getName(), schools.size()));
        }


    }

    @OnClick(R.id.school_ll_cancel)
    public void onSchoolLlCancelClick() {
        finish();
    }


    @OnClick(R.id.school_tv_city)
    public void onSchoolTvCityClick() {
        onSchoolCbArrowClick();
    }

    @OnClick(R.id.school_btn_create)
    public void onSchoolBtnCreateClick() {
        // The city, district and search text reach the create screen through flashBucket rather
        // than intent extras.
        flashBucket.put(KEY_CURRENT_CITY, currentCity);
        flashBucket.put("current_distinct", currentDistinct);
        flashBucket.put("condition", condition);
        startMyActivityForResult(SchoolCreateActivity.class, REQUEST_SCHOOL_CODE);
    }

    @Subscribe
    public void onLocationAvailableEvent(LocationAvailableEvent event) {
        AMapLocation location = (AMapLocation) event.getLocation();
    }


    @Subscribe
    public void onSchoolListSyncEvent(SchoolListSyncEvent event) {
        toastLoadSuccess();

        // A positive count means the sync changed data, so the list is reloaded; otherwise only
        // the header text is redrawn.
        if (event.getCount() > 0) {
            requestSchools();
        } else {
            refreshSchoolDetail();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The school is read from the row view's tag, so the header row and rows without a
        // TSSchool tag are ignored and the position offset added by the header does not matter.
        Object obj = view.getTag(R.id.common_school_selector_choose_id);
        if (obj!=null&&obj instanceof TSSchool){
            TSSchool item = (TSSchool)obj;
            setSelectResult(item);
        }
    }

    private void setSelectResult(TSSchool selectResult){
        // The launching intent is reused as the result data.
        Intent intent = getIntent();
        intent.putExtra(PARAM_id, selectResult.getId());
        intent.putExtra(PARAM_name, selectResult.getName());
        intent.putExtra(PARAM_typeid, selectResult.getTypeId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddSchoolClick() {
        onSchoolBtnCreateClick();
    }

    @Override
    public void onSearchTextInputFinish(String condition) {
        this.condition = condition;
        hideKeyboard(this);
        Timber.d("onSearchTextInputFinish");
        // A null condition is only stored; an empty one restores the full list when a filter is
        // active; any other text filters.
        if (condition != null) {

            if (condition.isEmpty()) {
               if (isFilterState){
                   recoveryList();
                   isFilterState = false;
               }

            } else {
                filter(condition);
            }
        }
    }

    private void recoveryList() {
        schoolListAdapter.setData(schools);
        refreshSideBar();
        refreshSchoolDetail();
        showOrHideEmptyView();
    }

    /**
     * Matching is a case-insensitive substring test on the name or chsCode; for example "ab"
     * matches a name "xABy". With no schools loaded nothing changes and isFilterState stays as it
     * was.
     */
    private void filter(String condition) {

        String tmp = condition.toLowerCase();

        if(schools!=null&&schools.size()>0){

            if (tempList == null) {
                tempList = new ArrayList<>();
            } else {
                tempList.clear();
            }

            for (TSSchool school : schools) {
                String schoolName = school.getName().toLowerCase();
                String chsCode = school.getChsCode().toLowerCase();
                if (schoolName.contains(tmp) || chsCode.contains(tmp)) {
                    tempList.add(school);
                }
            }
            schoolListAdapter.setData(tempList);
            refreshSideBar();
            showOrHideSearchResultEmptyView();
            isFilterState = true;
        }
    }

    private void showOrHideEmptyView() {

        // With rows present the create prompt is hidden and the header's showNoResultView is
        // called; with none the prompt is shown and hideNoResultView is called.
        if (schoolListAdapter != null && schoolListAdapter.getDataCount() > 0) {
            schoolLlCreate.setVisibility(View.GONE);
            schoolSearchHeader.showNoResultView();
        } else {
            schoolLlCreate.setVisibility(View.VISIBLE);
            schoolSearchHeader.hideNoResultView();
        }
    }

    private void showOrHideSearchResultEmptyView() {
        if (schoolListAdapter != null && schoolListAdapter.getDataCount() > 0) {
            schoolLlCreate.setVisibility(View.GONE);
            schoolSearchHeader.showNoResultView();

            // The header shows the search text and the number of matches.
            schoolSearchHeader.setSchoolTvDetailMark(getString(R.string.search_result_template,condition,tempList.size()));
        } else {
            schoolLlCreate.setVisibility(View.VISIBLE);
            schoolSearchHeader.setSchoolTvDetailMark(getString(R.string.no_search_result_template,condition));
            schoolSearchHeader.hideNoResultView();
        }
    }


    @Override
    protected void onDestroy() {
        schoolCreatePresenter.reset();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity when the key is released.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d("SchoolActivity onActivityResult:%d,%d",requestCode,resultCode);
        // A created school is taken from the presenter, not from the returned intent; a null
        // school leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCHOOL_CODE) {
            TSSchool school = schoolCreatePresenter.getSelectedSchool();
            if (school != null) {
                setSelectResult(school);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CITY_CODE){
            // The district is cleared because it belonged to the previous city, and the new city
            // is read from flashBucket under KEY_CURRENT_CITY.
            currentDistinct = null;
            currentCity = flashBucket.get(KEY_CURRENT_CITY, null);
            cityService.saveViewCount(currentCity);
            schoolTvCity.setText(currentCity.getName());
            requestSchools();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event){
        hideKeyboard(this);
        clearCurrentFocus();
    }

    @Override
    public void onDistinctSelectorFinish(TSCity city, TSCity distinct) {
        // The popup is dropped after dismissal so the next showCitySelector builds one with the
        // current city and district.
        if (distinctSelectorPopWindow != null && distinctSelectorPopWindow.isShowing()) {
            distinctSelectorPopWindow.dismiss();
            distinctSelectorPopWindow = null;
        }

        // A district with id -1 means the whole city. When a district is already selected, a
        // reload happens only if the id differs; for example picking id 7 again while 7 is current
        // changes nothing.
        if (distinct!=null&&distinct.getId()==-1) {
            currentDistinct = null;
            schoolTvCity.setText(currentCity.getName());
            doChangeRequest();
        } else if (currentDistinct == null) {
            currentDistinct = distinct;
            schoolTvCity.setText(currentDistinct.getName());
            doChangeRequest();
        } else {
            if (distinct.getId() != currentDistinct.getId()) {
                currentDistinct = distinct;
                schoolTvCity.setText(currentDistinct.getName());
                doChangeRequest();
            }
        }
    }

    /**
     * The search text is cleared first so the reloaded list is not shown through the old filter.
     */
    private void doChangeRequest(){
        //先重置索引条件
        schoolSearchHeader.onSearchIvClearClick();

        // Handler() binds to this thread's looper, so the reload below runs 300 ms later on the
        // same thread.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastLoad(getString(R.string.search_loading_hint));
                requestSchools();
            }
        }, 300);

        schoolCbArrow.setChecked(false);
    }


    @Override
    public void onDistinctSelectorCancel() {
        schoolCbArrow.setChecked(false);
        // Dropping the popup makes the next showCitySelector build a fresh one with the current
        // scope.
        distinctSelectorPopWindow = null;
    }

    @Override
    public void onChangeClick() {
        // The current city goes to CityActivity through flashBucket, and the chosen city comes
        // back in the REQUEST_CITY_CODE branch.
        flashBucket.put(KEY_CURRENT_CITY, currentCity);
        startMyActivityForResult(CityActivity.class, REQUEST_CITY_CODE);
    }
}
