/*
 * Binds the person-info list view into a PersonInfoActivity after the base-class bindings, and
 * clears it again on reset. The activity's personInfoLvItems field is therefore only set between
 * inject and reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class PersonInfoActivity$$ViewInjector<T extends PersonInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so inherited view fields are already set before this class
    // binds its own list.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.person_info_lv_items, "field 'personInfoLvItems'");
    target.personInfoLvItems = finder.castView(view, R.id.person_info_lv_items, "field 'personInfoLvItems'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.personInfoLvItems = null;
  }
}
