/*
 * Binds the settings screen's views and click handlers to a SettingActivity target. inject first
 * runs the base activity's binding, then resolves the user photo and version text fields. It then
 * wires taps on the help and sign-out buttons, and a long press on the current-account row, to the
 * target's handler methods. Every lookup is required, so a missing view id makes injection throw
 * instead of leaving a null field. reset clears only the two field references after the base
 * reset.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class SettingActivity$$ViewInjector<T extends SettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.setting_tv_package_version, "field 'settingTvPackageVersion'");
    target.settingTvPackageVersion = finder.castView(view, R.id.setting_tv_package_version, "field 'settingTvPackageVersion'");
    view = finder.findRequiredView(source, R.id.helpBtn, "method 'onHelpBtnClick'");
    // ButterKnife's debouncing listener ignores a second click until the main thread re-enables
    // clicks, so a quick double tap on sign-out opens a single confirmation dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHelpBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.signoutBtn, "method 'onSignoutBtnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSignoutBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlCurrentAccount, "method 'onRlCurrentAccountClick'");
    // The target's boolean is returned unchanged; its handler returns true, which consumes the
    // long press so no ordinary click follows.
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0
        ) {
          return target.onRlCurrentAccountClick();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // The click and long-click listeners stay on the views; only the stored field references are
    // cleared.
    target.userPhoto = null;
    target.settingTvPackageVersion = null;
  }
}
