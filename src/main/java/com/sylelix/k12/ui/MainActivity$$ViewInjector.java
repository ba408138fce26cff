/*
 * Binds MainActivity's views and click handlers through ButterKnife's finder. inject first lets
 * the parent class bind its own members. It then looks up one image switcher, stores it in the
 * target's field, and attaches a debouncing click listener to four views by resource id. Each
 * listener forwards a click to one handler method on the target. reset undoes only the field
 * binding.
 */
package com.sylelix.k12.ui;

import android.view.View;
import android.widget.ImageSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewInjector<T extends com.sylelix.k12.ui.MainActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so members declared on BaseActivity are in place before this
    // class's views are looked up.
    super.inject(finder, target, source);

    View view;
    // findRequiredView raises an error if the id is absent from the source, and the quoted
    // description names the member in that error. castView then checks that the view is really an
    // ImageSwitcher.
    view = (View) finder.findRequiredView(source, 2131362198, "field 'imageSwitcher'");
    target.imageSwitcher = (ImageSwitcher) finder.castView(view, 2131362198, "field 'imageSwitcher'");
    view = (View) finder.findRequiredView(source, 2131362194, "method 'onCreateBtn'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run onCreateBtn
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onCreateBtn();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362195, "method 'onLoginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onLoginBtn();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362197, "method 'onMainIvQQLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onMainIvQQLoginClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362196, "method 'onMainIvWeixinLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onMainIvWeixinLoginClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field is cleared here; the click listeners stay attached to their views.
    target.imageSwitcher = null;
  }
}
