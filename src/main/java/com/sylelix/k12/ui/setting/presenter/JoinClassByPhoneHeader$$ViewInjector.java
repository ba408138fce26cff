/*
 * Binds JoinClassByPhoneHeader's mobile input, contact button and hint text. Each view is required
 * and cast to its field's type, and reset clears all three fields.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JoinClassByPhoneHeader$$ViewInjector<T extends JoinClassByPhoneHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Lookups run in this order, and the first absent view stops the rest with an error that names
    // its field.
    view = finder.findRequiredView(source, 2131362167, "field 'joinClassByPhoneHeaderMobile'");
    target.joinClassByPhoneHeaderMobile = finder.castView(view, 2131362167, "field 'joinClassByPhoneHeaderMobile'");
    view = finder.findRequiredView(source, 2131362168, "field 'joinClassByPhoneHeaderBtnContact'");
    target.joinClassByPhoneHeaderBtnContact = finder.castView(view, 2131362168, "field 'joinClassByPhoneHeaderBtnContact'");
    view = finder.findRequiredView(source, 2131362169, "field 'joinClassByPhoneHeaderHint'");
    target.joinClassByPhoneHeaderHint = finder.castView(view, 2131362169, "field 'joinClassByPhoneHeaderHint'");
  }

  @Override public void reset(T target) {

    // reset nulls exactly the three fields that inject set, so the header holds no view references
    // afterwards.
    target.joinClassByPhoneHeaderMobile = null;
    target.joinClassByPhoneHeaderBtnContact = null;
    target.joinClassByPhoneHeaderHint = null;
  }
}
