/*
 * Compound header view for school search that inflates its own layout and stands between an inner
 * SearchLayout and an outer SchoolSearchHeaderListener. Search-finished events from the
 * SearchLayout and taps on the add label are forwarded to the listener. The setters and the show
 * and hide methods let the owner change the texts, the search hint and the no-result panel.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.SearchLayout;

public class SchoolSearchHeader extends BaseLayout implements SearchLayout.SearchToolBarListener {
    
    @InjectView(R.id.school_ll_search)
    SearchLayout schoolLlSearch;
    @InjectView(R.id.school_tv_detail_mark)
    TextView schoolTvDetailMark;
    @InjectView(R.id.school_tv_no_result)
    TextView schoolTvNoResult;
    @InjectView(R.id.school_tv_add)
    TextView schoolTvAdd;
    @InjectView(R.id.school_ll_no_result)
    LinearLayout schoolLlNoResult;
    /**
     * May stay null, and both forwarding methods then drop the event silently.
     */
    private SchoolSearchHeaderListener listener;
    
    public void setListener(SchoolSearchHeaderListener listener) {
        this.listener = listener;
    }
    
    public SchoolSearchHeader(Context context) {
        super(context);
        // Every constructor ends in initView, so the layout is inflated whether the view is
        // created in code or from XML.
        initView();
    }
    
    public SchoolSearchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public SchoolSearchHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView() {
        inflate(R.layout.part_school_search_header);
        // Relies on inflate having bound the @InjectView fields, since schoolLlSearch is used
        // straight away to register this header for search events.
        schoolLlSearch.setListener(this);
    }
    
    /**
     * Left empty because the header takes no injected dependencies.
     */
    @Override protected void injectGraph() {
    }
    
    @OnClick(R.id.school_tv_add) public void onSchoolTvAddClick() {
        if (listener != null) {
            listener.onAddSchoolClick();
        }
    }
    
    public void setSchoolTvDetailMark(String s) {
        schoolTvDetailMark.setText(s);
    }
    
    public void setSchoolTvNoResult(String s) {
        schoolTvNoResult.setText(s);
    }
    
    public void setSchoolLlSearchHint(String s) {
        schoolLlSearch.setHint(s);
    }
    
    /**
     * Delegates clearing to the inner SearchLayout so that its own clear logic runs.
     */
    public void onSearchIvClearClick() {
        schoolLlSearch.onSearchIvClearClick();
    }
    
    public void showNoResultView() {
        schoolLlNoResult.setVisibility(View.VISIBLE);
    }
    
    public void hideNoResultView() {
        schoolLlNoResult.setVisibility(View.GONE);
    }
    
    @Override
    public void onSearchTextInputFinish(String condition) {
        if (listener != null) {
            listener.onSearchTextInputFinish(condition);
        }
    }
    
    public interface SchoolSearchHeaderListener {
        public void onAddSchoolClick();
        
        public void onSearchTextInputFinish(String condition);
    }
}
