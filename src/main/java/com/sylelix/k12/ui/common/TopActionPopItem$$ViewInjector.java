/*
 * Binds the icon and name views of a TopActionPopItem from its inflated layout by fixed view ids;
 * reset clears both references.
 */
package com.sylelix.k12.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TopActionPopItem$$ViewInjector<T extends TopActionPopItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail with the quoted field description.
    view = finder.findRequiredView(source, 2131362749, "field 'actionItemIv'");
    target.actionItemIv = finder.castView(view, 2131362749, "field 'actionItemIv'");
    view = finder.findRequiredView(source, 2131362750, "field 'actionItemTv'");
    target.actionItemTv = finder.castView(view, 2131362750, "field 'actionItemTv'");
  }

  @Override public void reset(T target) {
    target.actionItemIv = null;
    target.actionItemTv = null;
  }
}
