/*
 * Screen with a header, a message and one button that takes the user to the system wireless
 * settings. injectGraph hands the activity to the app's Injector.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;

public class NetworkReconnectionActivity extends BaseActivity {

    @InjectView(R.id.common_nav_header)
    LayoutNavHeader commonNavHeader;
    @InjectView(R.id.network_tv_msg)
    TextView networkTvMsg;
    @InjectView(R.id.network_btn_set)
    Button networkBtnSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_reconnection);
        initData();
        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {

    }

    private void initView() {

    }

    @OnClick(R.id.network_btn_set)
    public void onNetworkBtnSetClick() {
        // ACTION_WIRELESS_SETTINGS opens the system page for wireless options. This activity is
        // not finished, so pressing back returns here.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(intent);
    }

}
