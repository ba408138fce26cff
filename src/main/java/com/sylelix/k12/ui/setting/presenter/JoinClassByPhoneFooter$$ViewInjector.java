/*
 * Binds JoinClassByPhoneFooter's invite button field from its inflated views and fails if that
 * view is absent; reset sets the field back to null.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class JoinClassByPhoneFooter$$ViewInjector<T extends JoinClassByPhoneFooter> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, 2131362166, "field 'joinClassByPhoneFooterBtnInvite'");
    target.joinClassByPhoneFooterBtnInvite = finder.castView(view, 2131362166, "field 'joinClassByPhoneFooterBtnInvite'");
  }

  @Override public void reset(T target) {

    // Clearing the field drops the reference to the button view.
    target.joinClassByPhoneFooterBtnInvite = null;
  }
}
