/*
 * Search bar view that reports the search condition to a single SearchToolBarListener. Every
 * constructor inflates the layout and wires the input field. Pressing the keyboard's search action
 * reports the current text, and the text becoming empty reports an empty condition. The clear icon
 * empties the field and also reports an empty condition. The icon is shown only while the field
 * holds text.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

import timber.log.Timber;

public class SearchLayout extends BaseLayout {

    @InjectView(R.id.search_et_condition)
    EditText searchEtCondition;
    @InjectView(R.id.search_ll_note)
    LinearLayout searchLlNote;
    @InjectView(R.id.search_iv_clear)
    ImageView searchIvClear;

    public void setListener(SearchToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * Holds at most one listener. While it is null, every event is dropped.
     */
    private SearchToolBarListener listener = null;

    public SearchLayout(Context context) {
        super(context);
        // Every constructor ends in initView, so the field is wired whether the view is built in
        // code or inflated from XML.
        this.initView();
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.view_search_layout);
        searchEtCondition.clearFocus();
        searchEtCondition.setOnEditorActionListener(new EditText.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action. Other actions return false and
                // keep their default handling, such as moving focus.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable text = searchEtCondition.getText();
                    if (text != null) {
                       Timber.d("setOnEditorActionListener:%s", text);
                        if(listener != null) {
                            listener.onSearchTextInputFinish(searchEtCondition.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        searchEtCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or by setText(""), tells the listener at once, so
                // the caller can restore its unfiltered state without pressing search. Non-empty
                // text is reported only on the search action.
                if (s == null || s.toString().isEmpty()) {
                    if(listener != null) {
                        listener.onSearchTextInputFinish("");
                    }
                    showOrHideIvClear(false);
                }else{
                    showOrHideIvClear(true);
                }
            }
        });
    }

    /**
     * Reads the field directly, so it returns the current text even if the search action was never
     * pressed.
     */
    public String getCondition(){
        return searchEtCondition.getText().toString();
    }

    public void setHint(String hint){
        searchEtCondition.setHint(hint);
    }
    @OnClick(R.id.search_iv_clear)
    public void onSearchIvClearClick(){
        searchEtCondition.setText("");
        showOrHideIvClear(false);
        if(listener != null) {
            listener.onSearchTextInputFinish("");
        }
    }

    private void showOrHideIvClear(boolean isShow){
        searchIvClear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(!isShow){
            searchEtCondition.clearFocus();
        }
    }

    public interface SearchToolBarListener {
        void onSearchTextInputFinish(String condition);
    }

}
