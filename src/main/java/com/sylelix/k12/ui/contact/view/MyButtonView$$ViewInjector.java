/*
 * Binds the single button of the button view to its field on inject and clears it on reset. The
 * description string names the field in the error raised when the id is missing.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class MyButtonView$$ViewInjector<T extends MyButtonView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_button_bt_main, "field 'myButtonBtMain'");
    target.myButtonBtMain = (Button) finder.castView(view, R.id.my_button_bt_main, "field 'myButtonBtMain'");
  }

  @Override public void reset(T target) {
    target.myButtonBtMain = null;
  }
}
