/*
 * Binds CommentToolbarLayout's view fields and click handlers. inject looks up each required view
 * by its numeric id in the source, casts it into the matching field of the target, and gives the
 * three image buttons a listener that forwards the click to the target's handler. reset nulls the
 * same five fields so the target no longer holds the views. inject must run before any of these
 * fields or handlers is used, since the fields start out null.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommentToolbarLayout$$ViewInjector<T extends com.sylelix.k12.ui.common.view.CommentToolbarLayout> implements ButterKnife.Injector<T>{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed view
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131362688, "field 'layoutIvAudioInput' and method 'onLayoutIvAudioInputClick'");
    target.layoutIvAudioInput = (ImageView) finder.castView(view, 2131362688, "field 'layoutIvAudioInput'");
    // The listener goes on the found view itself; the debouncing base class filters out repeated
    // clicks that arrive in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutIvAudioInputClick();
      }
    });
    view = finder.findRequiredView(source, 2131362689, "field 'layoutIvExtraInput' and method 'onLayoutIvExtraInputClick'");
    target.layoutIvExtraInput = (ImageView) finder.castView(view, 2131362689, "field 'layoutIvExtraInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutIvExtraInputClick();
      }
    });
    // The text field and the audio label get only field bindings; their listeners are set up in
    // CommentToolbarLayout itself.
    view = finder.findRequiredView(source, 2131362690, "field 'layoutEtTextInput'");
    target.layoutEtTextInput = (EditText) finder.castView(view, 2131362690, "field 'layoutEtTextInput'");
    view = finder.findRequiredView(source, 2131362691, "field 'layoutTvAudioInput'");
    target.layoutTvAudioInput = (TextView) finder.castView(view, 2131362691, "field 'layoutTvAudioInput'");
    view = finder.findRequiredView(source, 2131362687, "field 'layoutIvLeftReturn' and method 'onLayoutIvLeftReturnClick'");
    target.layoutIvLeftReturn = (ImageView) finder.castView(view, 2131362687, "field 'layoutIvLeftReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutIvLeftReturnClick();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.layoutIvAudioInput = null;
    target.layoutIvExtraInput = null;
    target.layoutEtTextInput = null;
    target.layoutTvAudioInput = null;
    target.layoutIvLeftReturn = null;
  }
}
