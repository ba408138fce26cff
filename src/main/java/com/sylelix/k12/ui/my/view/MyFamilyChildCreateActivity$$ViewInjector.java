/*
 * Binds the child-account creation screen's views to MyFamilyChildCreateActivity's fields and
 * routes four of their clicks to the activity's handler methods. inject runs once the content view
 * exists: it first lets the BaseActivity binder set up shared fields, then looks up each view by
 * resource id, casts it to the field's type and stores it. reset undoes this by clearing the same
 * fields. The description strings passed with each lookup name the field and method, so a missing
 * or mistyped view in the layout reports which binding failed.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class MyFamilyChildCreateActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so fields declared on BaseActivity are ready before this
    // screen's own views are wired.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field
    // below is non-null after inject completes.
    view = (View) finder.findRequiredView(source, 2131362273, "field 'myfamilyChildCreateIvSelectPhoto' and method 'onSelectPhotoClick'");
    target.myfamilyChildCreateIvSelectPhoto = (com.sylelix.k12.ui.common.view.UserIconImageView) finder.castView(view, 2131362273, "field 'myfamilyChildCreateIvSelectPhoto'");
    // A debouncing listener collapses rapid repeated taps into one call, so a double tap opens the
    // photo picker once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onSelectPhotoClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362274, "field 'myfamilyChildLlSelectNickNameBtn' and method 'onSelectNickNameBtnClick'");
    target.myfamilyChildLlSelectNickNameBtn = (android.widget.RelativeLayout) finder.castView(view, 2131362274, "field 'myfamilyChildLlSelectNickNameBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onSelectNickNameBtnClick();
        }
      });
    // The name, login and password inputs are bound only as fields; the activity reads their text
    // when the finish button is pressed.
    view = (View) finder.findRequiredView(source, 2131362279, "field 'myfamilyChildCreateEtFamilyName'");
    target.myfamilyChildCreateEtFamilyName = (android.widget.EditText) finder.castView(view, 2131362279, "field 'myfamilyChildCreateEtFamilyName'");
    view = (View) finder.findRequiredView(source, 2131362281, "field 'myfamilyChildCreateEtFirstName'");
    target.myfamilyChildCreateEtFirstName = (android.widget.EditText) finder.castView(view, 2131362281, "field 'myfamilyChildCreateEtFirstName'");
    view = (View) finder.findRequiredView(source, 2131362283, "field 'myfamilyChildCreateEtLoginId'");
    target.myfamilyChildCreateEtLoginId = (android.widget.EditText) finder.castView(view, 2131362283, "field 'myfamilyChildCreateEtLoginId'");
    view = (View) finder.findRequiredView(source, 2131362286, "field 'myfamilyChildCreateEtPasswd'");
    target.myfamilyChildCreateEtPasswd = (android.widget.EditText) finder.castView(view, 2131362286, "field 'myfamilyChildCreateEtPasswd'");
    view = (View) finder.findRequiredView(source, 2131362287, "field 'myfamilyChildCreateBtFinishBtn' and method 'onFinishBtnClick'");
    target.myfamilyChildCreateBtFinishBtn = (android.widget.Button) finder.castView(view, 2131362287, "field 'myfamilyChildCreateBtFinishBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onFinishBtnClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362277, "field 'myfamilyChildCreateTvNickName'");
    target.myfamilyChildCreateTvNickName = (android.widget.TextView) finder.castView(view, 2131362277, "field 'myfamilyChildCreateTvNickName'");
    // The checkbox gets a click listener rather than a change listener, so the handler runs after
    // the tap has toggled the checked state and reads the new value.
    view = (View) finder.findRequiredView(source, 2131362285, "field 'myfamilyChildCreateCbEye' and method 'onMyfamilyChildCreateCbEyeClick'");
    target.myfamilyChildCreateCbEye = (android.widget.CheckBox) finder.castView(view, 2131362285, "field 'myfamilyChildCreateCbEye'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onMyfamilyChildCreateCbEyeClick();
        }
      });
  }

  @Override
  public void reset(T target) {
    // The base reset runs first; the nine fields below are then cleared so the activity keeps no
    // view references after unbinding.
    super.reset(target);

    target.myfamilyChildCreateIvSelectPhoto = null;
    target.myfamilyChildLlSelectNickNameBtn = null;
    target.myfamilyChildCreateEtFamilyName = null;
    target.myfamilyChildCreateEtFirstName = null;
    target.myfamilyChildCreateEtLoginId = null;
    target.myfamilyChildCreateEtPasswd = null;
    target.myfamilyChildCreateBtFinishBtn = null;
    target.myfamilyChildCreateTvNickName = null;
    target.myfamilyChildCreateCbEye = null;
  }
}
