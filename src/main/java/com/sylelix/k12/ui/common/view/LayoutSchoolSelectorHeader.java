/*
 * Compound header that holds a tips label above a search box. Each constructor inflates the same
 * layout, and the three setters only forward text, a hint or a listener to the two bound child
 * views.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutSchoolSelectorHeader extends BaseLayout {

    @InjectView(R.id.common_school_selector_header_tips)
    TextView commonSchoolSelectorHeaderTips;
    @InjectView(R.id.common_school_selector_header_search)
    SearchLayout commonSchoolSelectorHeaderSearch;

    public LayoutSchoolSelectorHeader(Context context) {
        super(context);
        initView();
    }

    public LayoutSchoolSelectorHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    /**
     * Both constructors route here, so either way of building the header creates the same child
     * views that the setters write to.
     */
    private void initView() {
        inflate(R.layout.common_include_school_selector_header);
    }


    /**
     * Nothing is injected for this header; it needs nothing beyond its child views.
     */
    @Override
    protected void injectGraph() {

    }


    public void setTips(String tips) {
        commonSchoolSelectorHeaderTips.setText(tips);
    }

    public void setSearchHint(String hint){
        commonSchoolSelectorHeaderSearch.setHint(hint);
    }

    public void setListener(SearchLayout.SearchToolBarListener listener){
        commonSchoolSelectorHeaderSearch.setListener(listener);
    }
}
