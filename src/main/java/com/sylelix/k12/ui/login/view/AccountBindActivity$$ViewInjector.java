/*
 * Binds the account-bind screen's two input fields and close button into an AccountBindActivity
 * and attaches click handlers for close and bind, after the base activity's bindings. reset clears
 * the three fields but leaves the listeners on the views.
 */
package com.sylelix.k12.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class AccountBindActivity$$ViewInjector<T extends AccountBindActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.bind_et_id, "field 'bindEtId'");
        target.bindEtId = finder.castView(view, R.id.bind_et_id, "field 'bindEtId'");
        view = finder.findRequiredView(source, R.id.pass_etwd, "field 'passEtwd'");
        target.passEtwd = finder.castView(view, R.id.pass_etwd, "field 'passEtwd'");
        // The close button is both stored in a field and given a click listener, so it is looked
        // up once for both.
        view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onCloseBtnClick'");
        target.closeBtn = finder.castView(view, R.id.close_btn, "field 'closeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onCloseBtnClick();
            }
        });
        // The bind button is looked up only to attach a click listener; no field holds it, which
        // is why reset does not clear it.
        view = finder.findRequiredView(source, R.id.bind_btn, "method 'onBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // The clicked view is passed through to onBind.
                target.onBind(p0);
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.bindEtId = null;
        target.passEtwd = null;
        target.closeBtn = null;
    }
}
