/*
 * Binds InputAudioingLayout's three view fields by numeric id, failing with the given description
 * if a view is absent, and reset nulls them again. The overlay's state methods and getAnimDrawable
 * dereference these fields, so inject must run first.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InputAudioingLayout$$ViewInjector<T extends com.sylelix.k12.ui.common.view.InputAudioingLayout> implements ButterKnife.Injector<T>{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362694, "field 'tvInputAudio'");
    target.tvInputAudio = (TextView) finder.castView(view, 2131362694, "field 'tvInputAudio'");
    view = finder.findRequiredView(source, 2131362692, "field 'ivInputAudio2'");
    target.ivInputAudio2 = (ImageView) finder.castView(view, 2131362692, "field 'ivInputAudio2'");
    view = finder.findRequiredView(source, 2131362693, "field 'ivInputAudio3'");
    target.ivInputAudio3 = (ImageView) finder.castView(view, 2131362693, "field 'ivInputAudio3'");
  }

  @Override
  public void reset(T target) {
    target.tvInputAudio = null;
    target.ivInputAudio2 = null;
    target.ivInputAudio3 = null;
  }
}
