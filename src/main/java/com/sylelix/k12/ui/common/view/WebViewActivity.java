/*
 * Shows a web page whose URL and optional title come from the launching intent, with a navigation
 * header and a progress bar. onCreate reads the extras and sets up the header, and onResume
 * configures the WebView and starts the load. Page progress from the chrome client is passed
 * through a Handler to update the bar.
 */
package com.sylelix.k12.ui.common.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;

public class WebViewActivity extends BaseActivity implements LayoutNavHeader.OnNavHeaderItemClickListener{

    String url;
    String title;

    @InjectView(R.id.common_wv_rv)
    WebView webView;
    @InjectView(R.id.common_nav_header)
    LayoutNavHeader commonNavHeader;
    @InjectView(R.id.common_wv_pb)
    ProgressBar commonWvPb;
    /**
     * Each message carries the progress percent in arg1. A value of 100 hides the bar; any other
     * value shows it again if hidden and sets its position, so a following page load brings the
     * bar back.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.arg1;
            if(progress == 100){
                commonWvPb.setVisibility(View.GONE);
            }
            else{
                if(commonWvPb.getVisibility() == View.GONE) {
                    commonWvPb.setVisibility(View.VISIBLE);
                }
                commonWvPb.setProgress(progress);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void injectGraph() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        url = getIntent().getStringExtra(ActivityCodeFlags.INTENT_PARAM_url);
        title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default activity title string.
        if(title == null || title.isEmpty()){
            title = getString(R.string.title_activity_webview);
        }
        initNavHeader();
    }

    private void initNavHeader() {
        commonNavHeader.setTitle(title);
        commonNavHeader.setHeaderItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Message.obtain reuses a pooled message. The 10 ms delay posts the update to the
                // handler rather than touching the bar directly from this callback.
                Message msg = Message.obtain();
                msg.arg1 = newProgress;
                mHandler.sendMessageDelayed(msg,10);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
