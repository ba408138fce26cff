/*
 * Binds SelectMethodItemLayout's image, title, subtitle and bottom border views, each one
 * required, and reset clears all four fields.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectMethodItemLayout$$ViewInjector<T extends SelectMethodItemLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Image, title and subtitle are cast to their declared field types. A view of any other type
    // makes castView fail with an error naming the field.
    view = finder.findRequiredView(source, 2131362798, "field 'joinClassMethodItemIvImage'");
    target.joinClassMethodItemIvImage = finder.castView(view, 2131362798, "field 'joinClassMethodItemIvImage'");
    view = finder.findRequiredView(source, 2131362799, "field 'joinClassMethodItemTvTitle'");
    target.joinClassMethodItemTvTitle = finder.castView(view, 2131362799, "field 'joinClassMethodItemTvTitle'");
    view = finder.findRequiredView(source, 2131362800, "field 'joinClassMethodItemTvSubTitle'");
    target.joinClassMethodItemTvSubTitle = finder.castView(view, 2131362800, "field 'joinClassMethodItemTvSubTitle'");
    // The bottom border is kept as a plain View, so it is assigned without castView; the layout
    // only changes its visibility.
    view = finder.findRequiredView(source, 2131362801, "field 'joinClassMethodItemVBottomBorder'");
    target.joinClassMethodItemVBottomBorder = view;
  }

  @Override public void reset(T target) {

    target.joinClassMethodItemIvImage = null;
    target.joinClassMethodItemTvTitle = null;
    target.joinClassMethodItemTvSubTitle = null;
    target.joinClassMethodItemVBottomBorder = null;
  }
}
