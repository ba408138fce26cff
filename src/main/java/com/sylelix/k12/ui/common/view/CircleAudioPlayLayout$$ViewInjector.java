/*
 * Binds the play icon and the progress bar of a CircleAudioPlayLayout to its fields with
 * ButterKnife. Each view gets a debounced click listener that calls the layout's matching handler,
 * and reset drops both field references.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class CircleAudioPlayLayout$$ViewInjector<T extends CircleAudioPlayLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and the click method.
    view = finder.findRequiredView(source, R.id.layout_iv_play, "field 'layoutIvPlay' and method 'onLayoutIvPlayClick'");
    target.layoutIvPlay = finder.castView(view, R.id.layout_iv_play, "field 'layoutIvPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLayoutIvPlayClick();
        }
      });
    // The bar gets its own listener, so its taps go to onLayoutPbPlayClick and never to the icon's
    // play handler.
    view = finder.findRequiredView(source, R.id.layout_pb_play, "field 'layoutPbPlay' and method 'onLayoutPbPlayClick'");
    target.layoutPbPlay = finder.castView(view, R.id.layout_pb_play, "field 'layoutPbPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLayoutPbPlayClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.layoutIvPlay = null;
    target.layoutPbPlay = null;
  }
}
