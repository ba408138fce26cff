/*
 * Binds RegisterPersonActivity's four view fields and two click handlers after the superclass
 * bindings are made, and clears those fields again in reset. inject looks up each view as
 * required, casts it into the target's field, and attaches click listeners that forward to the
 * activity's own methods. reset first runs the superclass reset, then nulls the same four fields.
 */
package com.sylelix.k12.ui.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class RegisterPersonActivity$$ViewInjector<T extends RegisterPersonActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362450, "field 'register_tv_teacherGender'");
    target.register_tv_teacherGender = finder.castView(view, 2131362450, "field 'register_tv_teacherGender'");
    view = finder.findRequiredView(source, 2131362451, "field 'register_et_person_familyName'");
    target.register_et_person_familyName = finder.castView(view, 2131362451, "field 'register_et_person_familyName'");
    view = finder.findRequiredView(source, 2131362452, "field 'register_et_person_firstName'");
    target.register_et_person_firstName = finder.castView(view, 2131362452, "field 'register_et_person_firstName'");
    // This view is both stored in a field and given a click listener, so the description names
    // both the field and the method for the error raised when the view is absent.
    view = finder.findRequiredView(source, 2131362453, "field 'register_bt_person_finishBtn' and method 'onFinishClick'");
    target.register_bt_person_finishBtn = finder.castView(view, 2131362453, "field 'register_bt_person_finishBtn'");
    // DebouncingOnClickListener calls doClick, which forwards to onFinishClick; it drops repeat
    // clicks that arrive before the previous one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFinishClick();
        }
      });
    // This view is looked up only to attach its listener, so no field keeps it and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131362448, "method 'onSelectGenderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSelectGenderClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.register_tv_teacherGender = null;
    target.register_et_person_familyName = null;
    target.register_et_person_firstName = null;
    target.register_bt_person_finishBtn = null;
  }
}
