/*
 * Binds GroupSingleCreateActivity's title field, remark field and header from its inflated layout,
 * after the base activity's own views. Each lookup uses findRequiredView, which fails naming the
 * field when the id is absent, then castView to the field's type. reset nulls the base fields
 * first, then these three.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupSingleCreateActivity$$ViewInjector<T extends GroupSingleCreateActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.groupCreateEtTitle, "field 'groupCreateEtTitle'");
    target.groupCreateEtTitle = finder.castView(view, R.id.groupCreateEtTitle, "field 'groupCreateEtTitle'");
    view = finder.findRequiredView(source, R.id.groupCreateEtRemark, "field 'groupCreateEtRemark'");
    target.groupCreateEtRemark = finder.castView(view, R.id.groupCreateEtRemark, "field 'groupCreateEtRemark'");
    view = finder.findRequiredView(source, R.id.contactGroupAddHeaderEdit, "field 'contactGroupAddHeaderEdit'");
    target.contactGroupAddHeaderEdit = finder.castView(view, R.id.contactGroupAddHeaderEdit, "field 'contactGroupAddHeaderEdit'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.groupCreateEtTitle = null;
    target.groupCreateEtRemark = null;
    target.contactGroupAddHeaderEdit = null;
  }
}
