/*
 * Looks up the title and subtitle text views of a LayoutSelectMethodHeader by id and assigns them
 * to its fields; reset clears both fields to null.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutSelectMethodHeader$$ViewInjector<T extends LayoutSelectMethodHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout lacking either id fails the injection here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.joinClassMethodHeaderTvTitle, "field 'joinClassMethodHeaderTvTitle'");
    target.joinClassMethodHeaderTvTitle = (TextView) finder.castView(view, R.id.joinClassMethodHeaderTvTitle, "field 'joinClassMethodHeaderTvTitle'");
    view = finder.findRequiredView(source, R.id.joinClassMethodHeaderTvSubTitle, "field 'joinClassMethodHeaderTvSubTitle'");
    target.joinClassMethodHeaderTvSubTitle = (TextView) finder.castView(view, R.id.joinClassMethodHeaderTvSubTitle, "field 'joinClassMethodHeaderTvSubTitle'");
  }

  @Override public void reset(T target) {
    target.joinClassMethodHeaderTvTitle = null;
    target.joinClassMethodHeaderTvSubTitle = null;
  }
}
