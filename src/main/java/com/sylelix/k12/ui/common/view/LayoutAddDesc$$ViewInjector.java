/*
 * Binds the three views of a LayoutAddDesc from a source view: inject looks each one up, casts the
 * two text boxes to EditText and stores all three on the target, and reset clears them.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class LayoutAddDesc$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutAddDesc> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and its quoted text names the field in the
    // message. The divider line is stored uncast as a plain View.
    view = finder.findRequiredView(source, 2131362592, "field 'homeworkEtTitle'");
    target.homeworkEtTitle = finder.castView(view, 2131362592, "field 'homeworkEtTitle'");
    view = finder.findRequiredView(source, 2131362594, "field 'homeworkEtDesc'");
    target.homeworkEtDesc = finder.castView(view, 2131362594, "field 'homeworkEtDesc'");
    view = finder.findRequiredView(source, 2131362593, "field 'homeworkDescLine'");
    target.homeworkDescLine = view;
  }

  @Override public void reset(T target) {
    target.homeworkEtTitle = null;
    target.homeworkEtDesc = null;
    target.homeworkDescLine = null;
  }
}
