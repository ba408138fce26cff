/*
 * Binds the network screen's header, message text and settings button, and sends button clicks to
 * onNetworkBtnSetClick. reset clears the three fields after the base class reset.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class NetworkReconnectionActivity$$ViewInjector<T extends com.sylelix.k12.ui.common.view.NetworkReconnectionActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361837, "field 'commonNavHeader'");
    target.commonNavHeader = finder.castView(view, 2131361837, "field 'commonNavHeader'");
    view = finder.findRequiredView(source, 2131362317, "field 'networkTvMsg'");
    target.networkTvMsg = finder.castView(view, 2131362317, "field 'networkTvMsg'");
    view = finder.findRequiredView(source, 2131362318, "field 'networkBtnSet' and method 'onNetworkBtnSetClick'");
    target.networkBtnSet = finder.castView(view, 2131362318, "field 'networkBtnSet'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap opens the settings page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNetworkBtnSetClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.commonNavHeader = null;
    target.networkTvMsg = null;
    target.networkBtnSet = null;
  }
}
