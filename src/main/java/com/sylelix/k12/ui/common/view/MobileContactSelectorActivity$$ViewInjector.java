/*
 * Binds the contact selector's five view fields from a finder source and clears them again. inject
 * lets the base class bind its own views first, then finds each required view by id, casts it to
 * the field's type and assigns it. reset undoes this in the same base-first order.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class MobileContactSelectorActivity$$ViewInjector<T extends com.sylelix.k12.ui.common.view.MobileContactSelectorActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that failure message.
    view = finder.findRequiredView(source, 2131362253, "field 'contactLvDatalist'");
    target.contactLvDatalist = finder.castView(view, 2131362253, "field 'contactLvDatalist'");
    view = finder.findRequiredView(source, 2131362255, "field 'contactSideBar'");
    target.contactSideBar = finder.castView(view, 2131362255, "field 'contactSideBar'");
    view = finder.findRequiredView(source, 2131362252, "field 'contactLlSearch'");
    target.contactLlSearch = finder.castView(view, 2131362252, "field 'contactLlSearch'");
    view = finder.findRequiredView(source, 2131362251, "field 'localSystemContactNavHeaderEdit'");
    target.localSystemContactNavHeaderEdit = finder.castView(view, 2131362251, "field 'localSystemContactNavHeaderEdit'");
    view = finder.findRequiredView(source, 2131362254, "field 'localSystemContactTvSidebarDialog'");
    target.localSystemContactTvSidebarDialog = finder.castView(view, 2131362254, "field 'localSystemContactTvSidebarDialog'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.contactLvDatalist = null;
    target.contactSideBar = null;
    target.contactLlSearch = null;
    target.localSystemContactNavHeaderEdit = null;
    target.localSystemContactTvSidebarDialog = null;
  }
}
