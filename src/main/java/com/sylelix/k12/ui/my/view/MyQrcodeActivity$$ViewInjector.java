/*
 * Binds the QR image view of a MyQrcodeActivity after the base class's views, failing when the id
 * is missing or of another type; reset clears that field after the base reset.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class MyQrcodeActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyQrcodeActivity>
		extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.my_qrcode_ivQrcode,
				"field 'myQrcodeIvQrcode'");
		target.myQrcodeIvQrcode = finder.castView(view, R.id.my_qrcode_ivQrcode,
				"field 'myQrcodeIvQrcode'");
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.myQrcodeIvQrcode = null;
	}
}
