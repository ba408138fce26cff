/*
 * A compound view with a title box, a detail box and a divider under the title, which reports
 * every text change to one optional listener. Each constructor inflates the layout and attaches
 * two text watchers. afterTextChanged passes the whole current text to the listener given to
 * setListener, or drops it when no listener is set. showEditTitleView and hideEditTitleView toggle
 * the title box and the divider together.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutAddDesc extends BaseLayout {

    @InjectView(R.id.homework_et_title)
    EditText homeworkEtTitle;

    @InjectView(R.id.homework_et_desc)
    EditText homeworkEtDesc;

    @InjectView(R.id.homework_desc_line)
    View homeworkDescLine;

    /**
     * Stays null until setListener is called. Every callback checks it, so edits made before then
     * are dropped, not queued.
     */
    private LayoutAddDescListener listener = null;


    public interface LayoutAddDescListener {

        /**
         * Called after every change to the title box with its full text, so it fires on each
         * keystroke and also on setTitle, not only when editing ends.
         */
        public void onEditTitleFinish(String title);

        public void onEditDetailFinish(String detail);
    }

    public void setListener(LayoutAddDescListener listener) {
        this.listener = listener;
    }


    public LayoutAddDesc(Context context) {
        super(context);
        initView();
    }

    public LayoutAddDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutAddDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setTitleHint(String titleHint) {
        homeworkEtTitle.setHint(titleHint);
    }

    public void setDescHint(String descHint) {
        homeworkEtDesc.setHint(descHint);
    }

    public void setTitleHint(int titleHintRes) {
        homeworkEtTitle.setHint(getString(titleHintRes));
    }

    public void setDescHint(int descHintRes) {
        homeworkEtDesc.setHint(getString(descHintRes));
    }


    /**
     * title must not be null, because its length is read. The caret moves to the end, so "Math"
     * puts it at 4, and focus is dropped. setText triggers the watcher, so a listener that is set
     * hears this text too.
     */
    public void setTitle(String title) {
        homeworkEtTitle.setText(title);
        homeworkEtTitle.setSelection(title.length());
        homeworkEtTitle.clearFocus();
    }

    /**
     * Same rules as setTitle: detail must not be null, the caret goes to its end, and a set
     * listener receives the new text through onEditDetailFinish.
     */
    public void setDetail(String detail) {
        homeworkEtDesc.setText(detail);
        homeworkEtDesc.setSelection(detail.length());
        homeworkEtDesc.clearFocus();
    }

    public void showEditTitleView() {
        homeworkEtTitle.setVisibility(View.VISIBLE);
        homeworkDescLine.setVisibility(View.VISIBLE);
    }

    /**
     * GONE frees the layout space of both views. The divider goes with the title, so no lone line
     * stays above the detail box.
     */
    public void hideEditTitleView() {
        homeworkEtTitle.setVisibility(View.GONE);
        homeworkDescLine.setVisibility(View.GONE);
    }

    @Override
    protected void injectGraph() {

    }

    /**
     * Runs in each constructor after super. The watchers are added right after inflating
     * l_add_desc, so the fields must be filled by then.
     */
    private void initView() {
        inflate(R.layout.l_add_desc);

        homeworkEtTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onEditTitleFinish(s.toString());
                }
            }
        });

        homeworkEtDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onEditDetailFinish(s.toString());
                }
            }
        });
    }




}
