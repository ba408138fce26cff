/*
 * Shows a two-option filter menu, homework or news, in a popup and marks the chosen option with an
 * indicator image. The constructor inflates and binds the layout before calling refreshView, which
 * needs the bound images. Row clicks report the option id to the listener set through setListener
 * and then update the indicators. The click handlers themselves do not dismiss the popup.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;

public class TopFilterMenuPopWindow extends PopupWindow {

    /**
     * Option ids passed to the listener and to refreshView.
     */
    public static final int DATA_HOMEWORK = 1;
    public static final int DATA_NEWS = 2;

    public interface TopFilterMenuItemClickListener {
        public void onFilterMenuItemClick(int filterMenuItemId);
    }

    @InjectView(R.id.homework_ll_zuoye)
    LinearLayout homeworkLlZuoye;
    @InjectView(R.id.homework_ll_tongzhi)
    LinearLayout homeworkLlTongzhi;
    @InjectView(R.id.homework_iv_zuoyelist_indicate)
    ImageView homeworkIvZuoyelistIndicate;
    @InjectView(R.id.homework_iv_tongzhilist_indicate)
    ImageView homeworkIvTongzhilistIndicate;
    @InjectView(R.id.homework_fl_change)
    FrameLayout homeworkFlChange;

    private int dataType = DATA_HOMEWORK;
    private TopFilterMenuItemClickListener listener = null;
    private Context context;

    /**
     * Notifies first, then moves the indicator; with no listener set, only the indicator changes.
     */
    @OnClick(R.id.homework_ll_zuoye)
    public void setHomeworkLlZuoyeClick() {
        if (listener != null) {
            listener.onFilterMenuItemClick(DATA_HOMEWORK);
        }
        refreshView(DATA_HOMEWORK);
    }

    @OnClick(R.id.homework_ll_tongzhi)
    public void setHomeworkLlTongzhiClick() {
        if (listener != null) {
            listener.onFilterMenuItemClick(DATA_NEWS);
        }
        refreshView(DATA_NEWS);
    }

    /**
     * dataType selects the indicator shown initially; for example, DATA_NEWS makes only the news
     * indicator visible.
     */
    public TopFilterMenuPopWindow(Context context, int dataType) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_top_homework_filter, null);
        ButterKnife.inject(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // ColorDrawable(0) is a fully transparent background, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));
        refreshView(dataType);
    }

    /**
     * Shows exactly one indicator for the two known ids; any other value is still stored but
     * leaves both indicators as they were.
     */
    private void refreshView(int dataType) {
        this.dataType = dataType;
        if (dataType == DATA_HOMEWORK) {
            this.homeworkIvZuoyelistIndicate.setVisibility(View.VISIBLE);
            this.homeworkIvTongzhilistIndicate.setVisibility(View.INVISIBLE);
        } else if (dataType == DATA_NEWS) {
            this.homeworkIvZuoyelistIndicate.setVisibility(View.INVISIBLE);
            this.homeworkIvTongzhilistIndicate.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(TopFilterMenuItemClickListener listener) {
        this.listener = listener;
    }

}
