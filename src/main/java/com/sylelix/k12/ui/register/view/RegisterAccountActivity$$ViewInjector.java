/*
 * Binds the views of a RegisterAccountActivity layout to its fields and click handlers through
 * ButterKnife. inject first lets the BaseActivity injector bind the inherited views. It then looks
 * up each required view by resource id and casts it into the matching field. Where the activity
 * declares a click method, the call is wrapped in a debouncing listener. reset nulls the bound
 * fields again so the activity lets go of the views.
 */
package com.sylelix.k12.ui.register.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class RegisterAccountActivity$$ViewInjector<T extends com.sylelix.k12.ui.register.view.RegisterAccountActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if source has no view with this id, so the layout must contain every
    // view bound here; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, 2131362437, "field 'register_et_loginId'");
    target.register_et_loginId = finder.castView(view, 2131362437, "field 'register_et_loginId'");
    view = finder.findRequiredView(source, 2131362439, "field 'register_et_passwd'");
    target.register_et_passwd = finder.castView(view, 2131362439, "field 'register_et_passwd'");
    // One lookup serves two purposes: the view is stored in a field and also wired to
    // onSelectPhotoClick.
    view = finder.findRequiredView(source, 2131362436, "field 'register_iv_selectPhoto' and method 'onSelectPhotoClick'");
    target.register_iv_selectPhoto = finder.castView(view, 2131362436, "field 'register_iv_selectPhoto'");
    // The debouncing listener stops rapid repeated taps from each reaching the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectPhotoClick();
        }
      });
    view = finder.findRequiredView(source, 2131362438, "field 'registerCbEye' and method 'onRegisterCbEyeClick'");
    target.registerCbEye = finder.castView(view, 2131362438, "field 'registerCbEye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegisterCbEyeClick();
        }
      });
    // The submit button is bound only for its click, so no field is assigned for it and reset has
    // nothing to clear.
    view = finder.findRequiredView(source, 2131362440, "method 'onAccountBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAccountBtnClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the four view fields are nulled; the click listeners stay attached to the views.
    target.register_et_loginId = null;
    target.register_et_passwd = null;
    target.register_iv_selectPhoto = null;
    target.registerCbEye = null;
  }
}
