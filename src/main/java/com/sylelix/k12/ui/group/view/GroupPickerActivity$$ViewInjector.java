/*
 * Binds GroupPickerActivity's three view fields from its inflated layout and clears them again.
 * inject lets the base activity's injector bind its views first. Then, for each id,
 * findRequiredView looks the view up, failing with the quoted field name when the id is missing,
 * and castView casts it to the field's type. reset clears the base fields, then nulls these three
 * so the activity stops referring to its views.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupPickerActivity$$ViewInjector<T extends GroupPickerActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.group_picker_header_edit, "field 'groupPickerHeaderEdit'");
    target.groupPickerHeaderEdit = finder.castView(view, R.id.group_picker_header_edit, "field 'groupPickerHeaderEdit'");
    view = finder.findRequiredView(source, R.id.group_picker_lv_list, "field 'groupPickerLvList'");
    target.groupPickerLvList = finder.castView(view, R.id.group_picker_lv_list, "field 'groupPickerLvList'");
    view = finder.findRequiredView(source, R.id.group_picker_empty_view, "field 'groupPickerEmptyView'");
    target.groupPickerEmptyView = finder.castView(view, R.id.group_picker_empty_view, "field 'groupPickerEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.groupPickerHeaderEdit = null;
    target.groupPickerLvList = null;
    target.groupPickerEmptyView = null;
  }
}
