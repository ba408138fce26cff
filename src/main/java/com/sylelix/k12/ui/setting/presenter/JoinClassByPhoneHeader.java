/*
 * A header layout for typing a mobile number, with a contact button and a hint line. Construction
 * inflates the layout and then attaches the contact button's click handler, which calls the
 * listener set through setHeaderListener if one is present. Callers watch the typed text through
 * addTextChangedListener and push values in with setMobile and setHint.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

/**
 * 主要负责手机号的输入功能
 */
public class JoinClassByPhoneHeader extends BaseLayout {

    @InjectView(R.id.join_class_by_phone_header_mobile)
    EditText joinClassByPhoneHeaderMobile;

    @InjectView(R.id.join_class_by_phone_header_btn_contact)
    ImageView joinClassByPhoneHeaderBtnContact;

    @InjectView(R.id.join_class_by_phone_header_hint)
    TextView joinClassByPhoneHeaderHint;

    public interface JoinClassByPhoneHeaderListener {
        void contactBtnClick();
    }

    JoinClassByPhoneHeaderListener listener;

    public JoinClassByPhoneHeader(Context context) {
        super(context);
        initView();
    }

    public JoinClassByPhoneHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // init runs after inflate because it needs the contact button field to be set already.
        inflate(R.layout.search_class_by_phone_header_layout);

        init();
    }

    private void init() {
        joinClassByPhoneHeaderBtnContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, the click is ignored.
                if (listener != null) {
                    listener.contactBtnClick();
                }
            }
        });
    }

    /**
     * Each call adds another watcher to the EditText and replaces none. setMobile also triggers
     * these watchers, because setText changes the text.
     */
    public void addTextChangedListener(TextWatcher listener) {
        joinClassByPhoneHeaderMobile.addTextChangedListener(listener);
    }

    public void setHeaderListener(JoinClassByPhoneHeaderListener listener) {
        this.listener = listener;
    }

    public void setMobile(String mobile) {
        joinClassByPhoneHeaderMobile.setText(mobile);
    }

    public void setHint(String hint){
        joinClassByPhoneHeaderHint.setText(hint);
    }

    @Override
    protected void injectGraph() {
    }
}
