/*
 * Binds the portrait, the delete icon and the name label of a member cell by id, and wires the
 * portrait and delete icon to the target's click handlers. Each required view must exist and match
 * its field type, or inject fails. reset nulls all three fields.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutUIMember$$ViewInjector<T extends LayoutUIMember> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'ivPortraitClick'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    // The listener is debounced, so a rapid repeated tap is ignored rather than firing
    // ivPortraitClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ivPortraitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'ivDeleteClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.ivDeleteClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.ivPortrait = null;
    target.ivDelete = null;
    target.tvName = null;
  }
}
