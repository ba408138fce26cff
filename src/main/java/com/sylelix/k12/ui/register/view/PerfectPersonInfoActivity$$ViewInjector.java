/*
 * Binds the views of PerfectPersonInfoActivity's layout to its fields and wires three click
 * handlers, using ButterKnife's Finder to look up each id in the source. inject first lets the
 * BaseActivity binder fill the inherited fields. Then, for each id, it finds the view, casts it to
 * the field's type and, where listed, attaches a click listener. reset runs the BaseActivity reset
 * and nulls the same fields.
 */
package com.sylelix.k12.ui.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class PerfectPersonInfoActivity$$ViewInjector<T extends com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * target is final because the anonymous listeners capture it and call back into the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the described field when the id is absent, and
    // castView fails with that description when the view has another type, so a layout change
    // shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.perfect_et_mobile, "field 'perfectEtMobile'");
    target.perfectEtMobile = (EditText) finder.castView(view, R.id.perfect_et_mobile, "field 'perfectEtMobile'");
    view = finder.findRequiredView(source, R.id.perfect_tv_get_code_btn, "field 'perfectTvGetCodeBtn' and method 'onGetCodeBtnClick'");
    target.perfectTvGetCodeBtn = (TextView) finder.castView(view, R.id.perfect_tv_get_code_btn, "field 'perfectTvGetCodeBtn'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has cycled after
    // the first one, so a fast double tap calls onGetCodeBtnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGetCodeBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.perfect_et_verify_code, "field 'perfectEtVerifyCode'");
    target.perfectEtVerifyCode = (EditText) finder.castView(view, R.id.perfect_et_verify_code, "field 'perfectEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.perfect_tv_code_hint, "field 'perfectTvCodeHint'");
    target.perfectTvCodeHint = (TextView) finder.castView(view, R.id.perfect_tv_code_hint, "field 'perfectTvCodeHint'");
    view = finder.findRequiredView(source, R.id.perfect_mobile_nav_edit_header, "field 'perfectMobileNavEditHeader'");
    target.perfectMobileNavEditHeader = (LayoutNavEditHeader) finder.castView(view, R.id.perfect_mobile_nav_edit_header, "field 'perfectMobileNavEditHeader'");
    view = finder.findRequiredView(source, R.id.perfect_iv_select_photo, "field 'perfectIvSelectPhoto' and method 'onPerfectIvSelectPhotoClick'");
    target.perfectIvSelectPhoto = (UserIconImageView) finder.castView(view, R.id.perfect_iv_select_photo, "field 'perfectIvSelectPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPerfectIvSelectPhotoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.perfect_name_et_familyName, "field 'perfectNameEtFamilyName'");
    target.perfectNameEtFamilyName = (EditText) finder.castView(view, R.id.perfect_name_et_familyName, "field 'perfectNameEtFamilyName'");
    view = finder.findRequiredView(source, R.id.perfect_name_et_firstName, "field 'perfectNameEtFirstName'");
    target.perfectNameEtFirstName = (EditText) finder.castView(view, R.id.perfect_name_et_firstName, "field 'perfectNameEtFirstName'");
    view = finder.findRequiredView(source, R.id.perfect_ll_mobile, "field 'perfectLlMobile'");
    target.perfectLlMobile = (LinearLayout) finder.castView(view, R.id.perfect_ll_mobile, "field 'perfectLlMobile'");
    // The finish button gets only a listener and no field, which is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.perfect_person_finish_btn, "method 'onFinishClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFinishClick();
        }
      });
  }

  /**
   * Nulling the fields drops the view references, while the listeners set in inject stay attached
   * to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.perfectEtMobile = null;
    target.perfectTvGetCodeBtn = null;
    target.perfectEtVerifyCode = null;
    target.perfectTvCodeHint = null;
    target.perfectMobileNavEditHeader = null;
    target.perfectIvSelectPhoto = null;
    target.perfectNameEtFamilyName = null;
    target.perfectNameEtFirstName = null;
    target.perfectLlMobile = null;
  }
}
