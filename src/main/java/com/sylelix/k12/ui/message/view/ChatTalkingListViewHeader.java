/*
 * A header layout that inflates view_chat_talking_lv_header and turns a tap on its text view into
 * an onLoadHistory call on whoever registered through setListener. The tap reaches
 * onChatTalkingLvHeaderClick through the ButterKnife binding.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class ChatTalkingListViewHeader extends BaseLayout {
    @InjectView(R.id.chat_talking_lv_header)
    TextView chatTalkingLvHeader;


    /**
     * Optional; while it is null, taps on the header are ignored.
     */
    private OnChatTalkingHeaderClickListener listener;

    public interface OnChatTalkingHeaderClickListener {
        void onLoadHistory();
    }

    public void setListener(OnChatTalkingHeaderClickListener listener) {
        this.listener = listener;
    }

    public ChatTalkingListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public ChatTalkingListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatTalkingListViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Left empty because this view has no injected dependencies of its own.
     */
    @Override
    protected void injectGraph() {
    }

    /**
     * All three constructors route here, so the same layout is inflated whichever constructor is
     * used.
     */
    private void initView(Context context) {
        inflate(R.layout.view_chat_talking_lv_header);
    }


    @OnClick(R.id.chat_talking_lv_header)
    public void onChatTalkingLvHeaderClick() {
        if (listener != null) {
            listener.onLoadHistory();
        }
    }


}
