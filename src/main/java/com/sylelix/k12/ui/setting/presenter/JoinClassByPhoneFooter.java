/*
 * A footer layout holding one invite button that forwards clicks to an optional listener, set
 * through setFooterListener. Both constructors inflate the layout and then attach the click
 * handler. Because the listener is read on each click, it can be set or replaced at any time.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class JoinClassByPhoneFooter extends BaseLayout {
    public interface JoinClassByPhoneFooterListener {
        void inviteBtnClick();
    }

    @InjectView(R.id.join_class_by_phone_footer_btn_invite)
    Button joinClassByPhoneFooterBtnInvite;

    JoinClassByPhoneFooterListener listener;

    public JoinClassByPhoneFooter(Context context) {
        super(context);
        initView();
    }

    public JoinClassByPhoneFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // init reads joinClassByPhoneFooterBtnInvite, so it must run after inflate. If the field
        // were still null, the click setup would throw.
        inflate(R.layout.search_class_by_phone_footer_layout);

        init();
    }

    private void init() {
        joinClassByPhoneFooterBtnInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before a listener is set, or after it has been set to null,
                // are ignored.
                if (listener != null) {
                    listener.inviteBtnClick();
                }
            }
        });
    }

    public void setFooterListener(JoinClassByPhoneFooterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void injectGraph() {

    }
}
