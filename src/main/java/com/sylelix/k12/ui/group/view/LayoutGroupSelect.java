/*
 * Custom layout that shows how many groups are selected and forwards a tap on its main area to an
 * optional listener. Each constructor inflates the same layout through initView. setData writes
 * the count text, and onGroupSelectMainClick passes taps to the listener's onGroupSelectClick.
 */
package com.sylelix.k12.ui.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutGroupSelect extends BaseLayout {

    @InjectView(R.id.groups_select_tv)
    TextView groupsSelectTv;

    private OnLayoutGroupSelectClickListener listener;

    public LayoutGroupSelect(Context context) {
        super(context);
        initView();
    }

    public LayoutGroupSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutGroupSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(R.layout.layout_group_select);
    }

    public void setListener(OnLayoutGroupSelectClickListener listener) {
        this.listener = listener;
    }

    public void setData(int selectCount) {
        // Zero clears the text; for example, 3 shows a Chinese label saying that 3 groups are
        // selected.
        if (selectCount == 0) {
            groupsSelectTv.setText("");
        } else {
            groupsSelectTv.setText("已选择" + selectCount + "个小组");
        }
    }

    @OnClick(R.id.groups_select_main)
    public void onGroupSelectMainClick() {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onGroupSelectClick();
        }
    }

    public interface OnLayoutGroupSelectClickListener {
        void onGroupSelectClick();
    }

    @Override
    protected void injectGraph() {

    }

}
