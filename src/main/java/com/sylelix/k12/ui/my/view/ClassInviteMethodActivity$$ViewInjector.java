/*
 * Binds the invite screen's views with ButterKnife. After the base class's bindings, it looks up
 * six required views by resource id and stores one of them in the activity's rl_bycode field. Each
 * of the six views gets a debounced click handler that calls one invite method on the activity.
 * reset clears only that one field, after the base reset.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ClassInviteMethodActivity$$ViewInjector<T extends ClassInviteMethodActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base injector's bindings before this screen's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the description text if source lacks this id, so a layout
    // without the view breaks inject rather than leaving a null field. This single view both fills
    // rl_bycode and receives the QR code click handler.
    view = finder.findRequiredView(source, 2131361877, "field 'rl_bycode' and method 'onInviteByQrcodeClick'");
    target.rl_bycode = finder.castView(view, 2131361877, "field 'rl_bycode'");
    // DebouncingOnClickListener collapses rapid repeat taps, so one tap leads to one call on the
    // activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByQrcodeClick();
        }
      });
    // The remaining five views are only wired to handlers and are never stored, so the shared view
    // variable is simply reused for each lookup.
    view = finder.findRequiredView(source, 2131361862, "method 'onInviteByWxAppMessageClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByWxAppMessageClick();
        }
      });
    view = finder.findRequiredView(source, 2131361865, "method 'onInviteByWxTimelineClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByWxTimelineClick();
        }
      });
    view = finder.findRequiredView(source, 2131361868, "method 'onInviteByQQClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByQQClick();
        }
      });
    view = finder.findRequiredView(source, 2131361871, "method 'onInviteByQQZoneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByQQZoneClick();
        }
      });
    view = finder.findRequiredView(source, 2131361874, "method 'onInviteByAddressBookClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInviteByAddressBookClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only rl_bycode is cleared because it is the one field this injector assigned; the click
    // listeners stay attached to their views.
    target.rl_bycode = null;
  }
}
