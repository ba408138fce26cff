/*
 * Shows the feedback layout and does nothing beyond inflating it and registering itself with the
 * injector.
 */
package com.sylelix.k12.ui.setting.view;

import android.os.Bundle;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_frag_feedback);

    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }
}
