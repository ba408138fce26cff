/*
 * Binds the web view, navigation header and progress bar of WebViewActivity after the BaseActivity
 * fields. Each is a required view, so inject fails if the layout lacks one. reset calls the parent
 * reset and then nulls all three, so the activity keeps no view references.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class WebViewActivity$$ViewInjector<T extends com.sylelix.k12.ui.common.view.WebViewActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362535, "field 'webView'");
    target.webView = finder.castView(view, 2131362535, "field 'webView'");
    view = finder.findRequiredView(source, 2131361837, "field 'commonNavHeader'");
    target.commonNavHeader = finder.castView(view, 2131361837, "field 'commonNavHeader'");
    view = finder.findRequiredView(source, 2131362534, "field 'commonWvPb'");
    target.commonWvPb = finder.castView(view, 2131362534, "field 'commonWvPb'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.webView = null;
    target.commonNavHeader = null;
    target.commonWvPb = null;
  }
}
