/*
 * Lets the user either pick an existing school from search matches or fill in a form (name, type,
 * province, city and district, contact name and phone) and register a new school. onCreate reads
 * prefilled values from flashBucket and then sets up the views. Typing in the name field runs a
 * search limited to the selected city. Picking a match, or receiving a SchoolRegisterResultEvent
 * that carries a school, stores the school on SchoolCreatePresenter and ends the screen with
 * RESULT_OK. The pickers write the location fields and typeId, and doRegister reads them, so
 * registration is refused until all of them are set.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.school.SchoolRegisterResultEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.SchoolCommonListAdapter;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 注册机构或补学校时，申报学校界面
 */
public class SchoolCreateActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, OnAlertViewDismissListener, OnAlertViewItemClickListener, CitySelectorPopWindow.CitySelectorFinishLisener {
    /**
     * These are the flashBucket keys a caller fills before opening the screen: starting search
     * text, current city and current district.
     */
    public static final String KEY_CONDITION = "condition";
    public static final String KEY_CURRENT_CITY = "current_city";
    /**
     * The misspelled key is kept as it stands; callers must use this constant for the lookup to
     * match.
     */
    public static final String KEY_CURRETN_DISTINCT = "current_distinct";
    @InjectView(R.id.school_create_ll_cancel)
    LinearLayout schoolCreateLlCancel;
    @InjectView(R.id.school_create_finish)
    TextView schoolCreateFinish;
    @InjectView(R.id.school_or_organ_et_name)
    EditText schoolOrOrganEtName;
    @InjectView(R.id.school_tv_location)
    TextView schoolTvLocation;
    @InjectView(R.id.school_create_rl_select_loc)
    RelativeLayout schoolCreateRlSelectLoc;
    @InjectView(R.id.school_create_et_teacher_name)
    EditText schoolCreateEtTeacherName;
    @InjectView(R.id.school_create_et_phone)
    EditText schoolCreateEtPhone;
    @InjectView(R.id.school_tv_type_name)
    TextView schoolTvTypeName;
    @InjectView(R.id.school_create_rl_type)
    RelativeLayout schoolCreateRlType;
    @InjectView(R.id.school_or_organ_rl_name)
    RelativeLayout schoolOrOrganRlName;
    @InjectView(R.id.school_lv_match)
    LoadMoreListView schoolLvMatch;
    @InjectView(R.id.school_ll_match)
    LinearLayout schoolLlMatch;
    @InjectView(R.id.school_or_organ_iv_clear)
    ImageView schoolOrOrganIvClear;
    @Inject
    TSCityService cityService;
    @Inject
    TSSchoolService schoolService;
    /**
     * The presenter holds the school form being filled in and receives the chosen school; the
     * Intent sent back with the result carries no extras added here.
     */
    @Inject
    SchoolCreatePresenter schoolCreatePresenter;
    @Inject
    TSPersonService personService;
    /**
     * The picker is created on the first tap on the location row and reused after that.
     */
    private CitySelectorPopWindow dinstinctSelectorPopWindow = null;
    private Map<Integer, String> provinces = null;
    /**
     * These three indexes preselect rows in the picker and stay 0 until they are worked out from a
     * prefilled city or read back from a confirmed pick.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int distinctIndex = 0;
    private TSCity selectedCity = null;
    private TSCity selectedDistinct = null;
    /**
     * The province is set only by a confirmed pick, never from flashBucket, so doRegister needs
     * the picker to be confirmed at least once even when a city came prefilled.
     */
    private Province selectedProvince = null;
    private TSPerson person = null;
    private String condition = null;
    private SchoolCommonListAdapter schoolCommonListAdapter = null;
    /**
     * This holds the current search results and is replaced by the list returned from each search.
     */
    private List<TSSchool> schools = new ArrayList<>();
    /**
     * The value stays -1 until a type is chosen; the type sheet sets 3 (shown as primary school)
     * or 6 (shown as middle school).
     */
    private int typeId = -1;
    /**
     * The sheet is set to null on dismiss, so the next tap builds a new one.
     */
    private AlertView schoolTypeAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData, which writes into schoolOrOrganEtName.
        setContentView(R.layout.activity_school_create);
        // initData runs before initView for three reasons: the text watcher is added in initView,
        // so the prefilled text does not start a search; person must already be loaded for the
        // contact fields; and selectedCity must be known for the picker indexes.
        initData();
        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {
        // Each value defaults to null when the caller did not supply it.
        selectedCity = flashBucket.get(KEY_CURRENT_CITY, null);
        selectedDistinct = flashBucket.get(KEY_CURRETN_DISTINCT, null);
        condition = flashBucket.get(KEY_CONDITION, null);
        if (condition != null) {
            schoolOrOrganEtName.setText(condition);
            // The cursor is placed at the end of the prefilled text.
            schoolOrOrganEtName.setSelection(condition.length());
        }
        initProvince();
        person = personService.findCurrentPerson();
    }

    /**
     * Turns the prefilled city and district into row positions for the picker; it does nothing
     * without a prefilled city.
     */
    private void initLocationDistinctIndex() {
        if (selectedCity != null) {
            // The province index is taken as the province id minus one, so a province id of 5
            // gives row 4.
            provinceIndex = selectedCity.getProvinceId() - 1;
            Timber.d("provinceIndex:%d:", provinceIndex);
            List<TSCity> cityList = cityService.findCities(selectedCity.getProvinceId());
            if (cityList != null) {
                // Each list is reversed before searching, so an index counts from the end of the
                // order the service returned; in a list of 10, the service's last entry becomes
                // index 0.
                Collections.reverse(cityList);
                for (int i = 0; i < cityList.size(); i++) {
                    TSCity city = cityList.get(i);
                    // When the selected record has a parent city, that parent's id is matched;
                    // otherwise the record's own id is. If nothing matches, cityIndex keeps its
                    // earlier value.
                    TSCity tmp = selectedCity.getCity();
                    if (tmp != null) {
                        if (city.getId() == tmp.getId()) {
                            cityIndex = i;
                            break;
                        }
                    } else {
                        if (city.getId() == selectedCity.getId()) {
                            cityIndex = i;
                            break;
                        }
                    }
                }
                if (selectedDistinct != null) {
                    // Districts are looked up under the selected record's own id, not under its
                    // parent's id.
                    List<TSCity> distinctList = cityService.findDistricts(selectedCity.getId());
                    if (distinctList != null) {
                        Collections.reverse(distinctList);
                        for (int i = 0; i < distinctList.size(); i++) {
                            TSCity distinct = distinctList.get(i);
                            if (distinct.getId() == selectedDistinct.getId()) {
                                distinctIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The picker indexes are worked out last; they depend only on data loaded in initData.
     */
    private void initView() {
        // 初始化联系人及电话
        initContactInfoView();
        // 初始化监听EditText
        initEditTextView();
        // 初始化ListView
        initListView();
        // 初始化地区下标
        initLocationDistinctIndex();
    }

    @OnClick(R.id.school_create_ll_cancel)
    public void onSchoolCreateLlCancelClick() {
        finish();
    }

    @OnClick(R.id.school_create_finish)
    public void onSchoolCreateFinishClick() {
        doRegister();
    }

    @OnClick(R.id.school_create_rl_select_loc)
    public void onSchoolCreateRlSelectLocClick() {
        hideKeyboard(this);
        showDistinctSelector();
    }

    @OnClick(R.id.school_or_organ_iv_clear)
    public void onSchoolOrOrganIvClearClick() {
        // Clearing the text fires the watcher, which also empties the match list and hides the
        // panel.
        schoolOrOrganEtName.setText("");
        showOrHideIvClear();
    }

    private void initListView() {
        // The adapter is created once and kept across calls.
        if (schoolCommonListAdapter == null) {
            schoolCommonListAdapter = new SchoolCommonListAdapter(this);
        }
        // Taps on match rows go to onItemClick below.
        schoolLvMatch.setOnItemClickListener(this);
        schoolLvMatch.setAdapter(schoolCommonListAdapter);
    }

    private void initEditTextView() {
        schoolOrOrganEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clearing done by the clear icon, starts a search and
                // updates the clear icon.
                if (s != null) {
                    doSearch(s.toString());
                    showOrHideIvClear();
                }
            }
        });
    }

    /**
     * 显示或隐藏 × 图标
     */
    private void showOrHideIvClear() {
        String txt = schoolOrOrganEtName.getText().toString();
        // The icon is hidden only for an empty field; a field holding just spaces still shows it.
        if (txt == null || txt.isEmpty()) {
            schoolOrOrganIvClear.setVisibility(View.GONE);
        } else {
            schoolOrOrganIvClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索
     *
     * @param txt
     */
    private void doSearch(String txt) {
        // Only the space character is removed, so " No 1 " becomes "No1" and input made only of
        // spaces counts as empty.
        String tmpTxt = txt.replace(" ", "");
        if (tmpTxt.isEmpty()) {
            // Empty input clears both the result list and the adapter, and hides the match panel.
            schools.clear();
            schoolCommonListAdapter.setSchoolList(schools);
            schoolLlMatch.setVisibility(View.GONE);
        } else {
            // The search is limited to selectedCity, which may still be null. The callback
            // replaces the results only when the list is non-null, so a null result keeps the
            // previous matches.
            schoolService.findByCondition(selectedCity, tmpTxt, new DbQueryResultCallback<TSSchool>() {
                @Override
                public void call(List<TSSchool> list, int totalRows, long maxCursorId) {
                    if (list != null) {
                        schools = list;
                        schoolCommonListAdapter.setSchoolList(schools);
                    }
                }
            });
            if (schools.size() > 0) {
                schoolLlMatch.setVisibility(View.VISIBLE);
            } else {
                schoolLlMatch.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.school_create_rl_type)
    public void onSchoolCreateRlTypeClick() {
        hideKeyboard(this);
        showSchoolTypeView();
    }

    private void initContactInfoView() {
        if (person != null) {
            // The contact fields are filled from the current person only when one was found, and
            // the user can still edit them.
            schoolCreateEtTeacherName.setText(person.getName());
            schoolCreateEtPhone.setText(person.getRealMobile());
        }
    }

    private void initProvince() {
        // When the province map is null, the location picker never opens.
        provinces = cityService.getProvinces();
    }

    private void showDistinctSelector() {
        if (provinces != null) {
            if (dinstinctSelectorPopWindow == null) {
                dinstinctSelectorPopWindow = new CitySelectorPopWindow(this);
            }
            // The picker is configured again on every open, with the current indexes, so it
            // reopens on the last choice.
            dinstinctSelectorPopWindow.setLisener(this);
            dinstinctSelectorPopWindow.setCityService(cityService);
            dinstinctSelectorPopWindow.setOptions1Default(provinceIndex);
            dinstinctSelectorPopWindow.setOptions2Default(cityIndex);
            dinstinctSelectorPopWindow.setOptions3Default(distinctIndex);
            dinstinctSelectorPopWindow.setValues(provinces, 3);
            // The popup is anchored to the finish button's window at the bottom of the screen.
            dinstinctSelectorPopWindow.showAtLocation(schoolCreateFinish, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 注册或申报
     */
    private void doRegister() {
        // The form comes from the presenter; typeId was already written to it when the type was
        // chosen.
        TSSchool schoolForm = schoolCreatePresenter.getSchoolForm();

        String organName = schoolOrOrganEtName.getText().toString();
        String contactName = schoolCreateEtTeacherName.getText().toString();
        String contactPhone = schoolCreateEtPhone.getText().toString();

        // The checks run in a fixed order, and the first one that fails shows its message and
        // returns before anything is written to the form or sent; whitespace in the name passes
        // this check.
        if (organName == null || organName.isEmpty()) {
            toast(getString(R.string.school_or_organ_name));
            return;
        }

        // 未选择学校类型
        if (typeId <= 0) {
            toast(getString(R.string.choose_administrative_level));
            return;
        }

        // All three location parts are required, and the province is set only through the picker.
        if (selectedDistinct == null || selectedCity == null || selectedProvince == null) {
            toast(getString(R.string.choose_school_location));
            return;
        }

        if (contactName == null || contactName.isEmpty()) {
            toast(getString(R.string.input_schoolmaster_name));
            return;
        }

        if (contactPhone == null || contactPhone.isEmpty()) {
            toast(getString(R.string.input_schooladmin_phone));
            return;
        }

        // The form is written only after every check has passed.
        schoolForm.setDistrictId(selectedDistinct.getId());
        schoolForm.setCityId(selectedCity.getId());

        schoolForm.setContactName(contactName);
        schoolForm.setContactPhone(contactPhone);

        schoolForm.setName(organName);

        schoolForm.setProvinceId(selectedProvince.getId());

        // The loading toast stays up until the result event replaces it with success or error.
        toastLoad(getString(R.string.registering));
        // The call only starts the registration; its result arrives through
        // onSchoolRegisterResultEvent.
        schoolService.register(schoolForm);
    }

    @Subscribe
    public void onSchoolRegisterResultEvent(SchoolRegisterResultEvent event) {
        TSSchool school = event.getSchool();
        // A null school in the event is treated as a failed registration.
        if (school != null) {
            toastLoadSuccess();
            schoolCreatePresenter.setSelectedSchool(school);
            setResult();
        } else {
            toastLoadError();
        }
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        // Focus is cleared before the keyboard is hidden.
        clearCurrentFocus();
        hideKeyboard(this);
    }

    /*
    页面跳转
    */
    private void setResult() {
        Intent intent = getIntent();
        // The Intent that started this screen is returned unchanged with RESULT_OK, and the screen
        // then closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showSchoolTypeView() {
        // The item order sets the positions that onAlertViewItemClick maps: 0 is primary school
        // and 1 is middle school.
        String[] items = new String[]{
                getString(R.string.primary_school),
                getString(R.string.middle_school)};
        if (schoolTypeAlertView == null) {
            // The sheet is built only when none exists, with this activity as both context and
            // item listener.
            schoolTypeAlertView = new AlertView(null, null, "取消",
                    null, items, this,
                    AlertView.Style.ActionSheet, this);
        }
        schoolTypeAlertView.setOnAlertViewDismissListener(this);
        schoolTypeAlertView.setCancelable(true);
        schoolTypeAlertView.show();
    }

    @Override
    public void onCitySelectorFinish(Province province, TSCity city, TSCity distinct) {
        // The picker is closed only if it is showing.
        if (dinstinctSelectorPopWindow != null && dinstinctSelectorPopWindow.isShowing()) {
            dinstinctSelectorPopWindow.dismiss();
        }
        selectedCity = city;
        selectedDistinct = distinct;
        selectedProvince = province;
        // The indexes are read back so the next open starts on this choice.
        provinceIndex = dinstinctSelectorPopWindow.getSelectorProvinceIndex();
        cityIndex = dinstinctSelectorPopWindow.getSelectorCityIndex();
        distinctIndex = dinstinctSelectorPopWindow.getSelectorDistinctIndex();
        // The label reads province, city and district separated by single spaces.
        schoolTvLocation.setText(
                String.format(
                        "%s %s %s",
                        selectedProvince.getName(),
                        selectedCity.getName(),
                        selectedDistinct.getName()));
    }

    @Override
    public void onCitySelectorCancel() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (schoolLvMatch.isShown()) {
                schoolLvMatch.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        // The sheet is dismissed and discarded before the choice is handled.
        dismissSchoolTypeAlertView();
        // Position -1 is ignored; for example, position 1 sets typeId to 6, writes it to the form
        // and shows the middle school label. Any other position leaves typeId as it was, but that
        // value is still written to the form.
        if (position != -1) {
            switch (position) {
                case 0:
                    typeId = 3;
                    break;
                case 1:
                    typeId = 6;
                    break;
            }
            schoolCreatePresenter.getSchoolForm().setTypeId(typeId);
            if (typeId == 3) {
                schoolTvTypeName.setText(getString(R.string.primary_school));
            } else if (typeId == 6) {
                schoolTvTypeName.setText(getString(R.string.middle_school));
            }
        }
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        dismissSchoolTypeAlertView();
    }

    private void dismissSchoolTypeAlertView() {
        if (schoolTypeAlertView != null) {
            // Setting the field to null makes showSchoolTypeView build a new sheet next time.
            schoolTypeAlertView.dismiss();
            schoolTypeAlertView = null;
        }
    }

    /**
     * 选择项目
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The school is read from the tag on the row view, not from the adapter by position, so a
        // row without a school tag is ignored; the instanceof test also rejects null.
        Object obj = view.getTag(R.id.common_view_tag_school);
        if (obj != null && obj instanceof TSSchool) {
            TSSchool item = (TSSchool) obj;
            // Picking an existing school returns the same way as a successful registration.
            schoolCreatePresenter.setSelectedSchool(item);
            setResult();
        }
    }
}
