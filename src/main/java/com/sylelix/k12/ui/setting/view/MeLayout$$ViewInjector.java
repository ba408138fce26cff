/*
 * Generated ButterKnife injector for MeLayout. `inject` looks up two required views in the source,
 * casts them to their declared types and stores them in the layout's `homeMeHeader` and
 * `meOpsListView` fields; `reset` sets both fields back to null.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.LayoutNavHeader;

public class MeLayout$$ViewInjector<T extends com.sylelix.k12.ui.setting.view.MeLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362579, "field 'homeMeHeader'");
    target.homeMeHeader = (LayoutNavHeader) finder.castView(view, 2131362579, "field 'homeMeHeader'");
    view = finder.findRequiredView(source, 2131362580, "field 'meOpsListView'");
    target.meOpsListView = (ListView) finder.castView(view, 2131362580, "field 'meOpsListView'");
  }

  @Override public void reset(T target) {
    target.homeMeHeader = null;
    target.meOpsListView = null;
  }
}
