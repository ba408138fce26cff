/*
 * Fills the single ImageView field of a selected-photo holder from its required id; reset clears
 * that field again.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class SelectedPhotoAdapter$ViewHolder$$ViewInjector<T extends SelectedPhotoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.iv_selected_photo, "field 'ivSelectedPhoto'");
      target.ivSelectedPhoto = finder.castView(view, R.id.iv_selected_photo, "field 'ivSelectedPhoto'");
    }

    public void reset(T target) {
      target.ivSelectedPhoto = null;
    }
  }
