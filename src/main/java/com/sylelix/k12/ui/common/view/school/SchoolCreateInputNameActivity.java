/*
 * Search screen where the user types a school name and picks from the matching results. onCreate
 * sets the layout, reads the city, district and an optional preset search term from flashBucket,
 * then wires the text field and the list. Each edit to the field runs a name lookup through
 * TSSchoolService, limited to the current city, and pushes the results into the shared adapter.
 * Tapping a result hands its TSSchool to the injected SchoolCreatePresenter, where other screens
 * can read it.
 */
package com.sylelix.k12.ui.common.view.school;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.SchoolCommonListAdapter;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SchoolCreateInputNameActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    
    @Inject
    SchoolCreatePresenter schoolCreatePresenter;
    @Inject
    TSSchoolService schoolService;
    private SchoolCommonListAdapter schoolCommonListAdapter = null;
    @InjectView(R.id.school_iv_clear)
    ImageView ivClear;
    @InjectView(R.id.school_or_organ_et_name)
    EditText schoolOrOrganEtName;
    @InjectView(R.id.school_lv)
    LoadMoreListView schoolLv;
    @InjectView(R.id.school_tv_mark)
    TextView schoolTvMark;
    
    private List<TSSchool> schools = new ArrayList<TSSchool>();
    private TSCity currentCity = null;
    private TSCity currentDistinct = null;
    private String condition = null;
    private Handler handler = null;
    
    public static final String KEY_CURRENT_CITY = "current_city";
    public static final String KEY_CURRENT_DISTINCT = "current_distinct";
    public static final String KEY_CONDITION = "condition";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_school_search);
        // initData must run before initView, because it fills condition, which initView uses to
        // start the first search.
        initData();
        initView();
    }
    
    private void initData() {
        // flashBucket is read with null as the fallback, so all three values may be null when the
        // screen opens without them.
        currentCity = flashBucket.get(KEY_CURRENT_CITY, null);
        currentDistinct = flashBucket.get(KEY_CURRENT_DISTINCT, null);
        //页面传递的搜索条件
        condition = flashBucket.get(KEY_CONDITION, null);
        // The preset text is set here, before initEditText attaches the TextWatcher, so it does
        // not trigger a search by itself; initView runs that search explicitly.
        if (condition != null && !condition.isEmpty()) {
            schoolOrOrganEtName.setText(condition);
            schoolOrOrganEtName.setSelection(condition.length());
            ivClear.setVisibility(View.VISIBLE);
        }
    }
    
    private void initView() {
        initEditText();
        // The adapter is created in initListView, so it must run before the initial doSearch,
        // which writes into the adapter.
        initListView();
        if (condition != null && !condition.isEmpty()) {
            doSearch(condition);
        }
    }
    
    private void initEditText() {
        schoolOrOrganEtName.requestFocus();
        if (handler == null) {
            handler = new Handler();
        }
        // The keyboard request is posted on the Handler to run 100 ms later instead of being made
        // at once after requestFocus.
        handler.postDelayed(new Runnable() {
            
            @Override public void run() {
                BaseActivity.showKeyboard(SchoolCreateInputNameActivity.this);
            }
        }, 100);
        
        schoolOrOrganEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed by returning true; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Editable editableText = schoolOrOrganEtName.getText();
                    if (editableText != null) {
                        onSearchTextInputFinish(schoolOrOrganEtName.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        
        schoolOrOrganEtName.addTextChangedListener(new TextWatcher() {
            
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            // Every edit, including clearing through the clear icon, re-runs the search, then
            // shows the clear icon and mark only when text remains.
            @Override public void afterTextChanged(Editable s) {
                doSearch(s.toString());
                if (s == null || s.toString().isEmpty()) {
                    showOrHideIvClear(false);
                }
                else {
                    showOrHideIvClear(true);
                }
            }
        });
    }
    
    /**
     * Non-empty text queries the service by currentCity and name. Null or empty text skips the
     * query and empties the list by handing the cleared schools list to the adapter.
     */
    private void doSearch(final String txt) {
        if (txt != null && !txt.isEmpty()) {
            schoolService.findByName(currentCity, txt, new DbQueryResultCallback<TSSchool>() {
                
                @Override public void call(List<TSSchool> list, int ecode, long cursorId) {
                    // A null list leaves the previous results and mark untouched, while an empty
                    // list shows no rows and hides the mark.
                    if (list != null) {
                        schoolCommonListAdapter.setSchoolList(list);
                        if (list.size() == 0) {
                            schoolTvMark.setVisibility(View.GONE);
                        }
                        else {
                            schoolTvMark.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        else {
            schools.clear();
            schoolCommonListAdapter.setSchoolList(schools);
        }
    }
    
    private void initListView() {
        if (schoolCommonListAdapter == null) {
            schoolCommonListAdapter = new SchoolCommonListAdapter(this);
        }
        schoolLv.setOnItemClickListener(this);
        schoolLv.setAdapter(schoolCommonListAdapter);
    }
    
    @OnClick(R.id.school_iv_clear) public void onSearchIvClearClick() {
        // Setting empty text fires afterTextChanged, which clears the list and hides the icon; the
        // explicit hide repeats that step.
        schoolOrOrganEtName.setText("");
        showOrHideIvClear(false);
    }
    
    /**
     * Handles only the empty case: pressing Done with "" shows the empty-search toast. Non-empty
     * text does nothing here, because the search already ran on each edit.
     */
    public void onSearchTextInputFinish(String condition) {
        Timber.d("onSearchTextInputFinish");
        if (condition == null || condition.isEmpty()) {
            toast(getString(R.string.ui_search_empty_hint));
        }
    }
    
    /**
     * The mark takes the same visibility flag as the icon, so its state depends on the last call
     * here and not only on the search result.
     */
    private void showOrHideIvClear(boolean k) {
        ivClear.setVisibility(k ? View.VISIBLE : View.GONE);
        schoolTvMark.setVisibility(k ? View.VISIBLE : View.GONE);
    }
    
    @Override
    protected void injectGraph() {
        // Fills the @Inject fields, schoolCreatePresenter and schoolService, through the
        // application's Injector.
        Injector.get().inject(this);
    }
    
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are identified by the TSSchool stored in the row view's tag under school_cv_root,
        // not by position, and a row without such a tag is ignored.
        Object tag = view.getTag(R.id.school_cv_root);
        if (tag != null && tag instanceof TSSchool) {
            TSSchool school = (TSSchool) tag;
            schoolCreatePresenter.setSelectedSchool(school);
        }
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs onBackKeyClick and is then still passed on to the default onKeyUp
            // handling.
            onBackKeyClick();
        }
        return super.onKeyUp(keyCode, event);
    }
}
