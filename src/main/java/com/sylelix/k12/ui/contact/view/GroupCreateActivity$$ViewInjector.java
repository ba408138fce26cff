/*
 * Binds GroupCreateActivity's three view fields from their layout ids after the base activity's
 * own bindings, and clears them again on reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;

public class GroupCreateActivity$$ViewInjector<T extends GroupCreateActivity> extends BaseActivity$$ViewInjector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first so subclass bindings add to them.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout;
    // castView then converts it to the field's type.
    view = finder.findRequiredView(source, R.id.groupCreateEtTitle, "field 'groupCreateEtTitle'");
    target.groupCreateEtTitle = finder.castView(view, R.id.groupCreateEtTitle, "field 'groupCreateEtTitle'");
    view = finder.findRequiredView(source, R.id.groupCreateEtRemark, "field 'groupCreateEtRemark'");
    target.groupCreateEtRemark = finder.castView(view, R.id.groupCreateEtRemark, "field 'groupCreateEtRemark'");
    view = finder.findRequiredView(source, R.id.contactGroupAddHeaderEdit, "field 'contactGroupAddHeaderEdit'");
    target.contactGroupAddHeaderEdit = finder.castView(view, R.id.contactGroupAddHeaderEdit, "field 'contactGroupAddHeaderEdit'");
  }

  @Override public void reset(T target) {
    // Clears the base fields before this class's own fields, mirroring inject.
    super.reset(target);

    target.groupCreateEtTitle = null;
    target.groupCreateEtRemark = null;
    target.contactGroupAddHeaderEdit = null;
  }
}
