/*
 * Shows, as a QR image, the QR code URL of the person last stored in the shared PersonalPresenter,
 * which MyPersonalActivity sets in refreshDatas. initDatas runs after setContentView so the bound
 * views exist. It relabels the header when the person is the signed-in user, then hands the URL to
 * QRCodeUtil, whose callback puts the bitmap into the image view.
 */
package com.sylelix.k12.ui.my.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.util.QRCodeUtil;

import javax.inject.Inject;

public class MyQrcodeActivity extends BaseActivity {

    @InjectView(R.id.my_qrcode_ivQrcode)
    ImageView myQrcodeIvQrcode;

    @Inject
    PersonalPresenter personalPresenter;

    TSPerson person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.my_qrcode_activity);

	initDatas();
    }

    private void initDatas() {
	// The presenter must already hold a person; in the shown code only
	// MyPersonalActivity.refreshDatas sets it.
	person = personalPresenter.getPerson();

	// Only the signed-in user's own code gets the myQrcode title; other people keep the header's
	// default title.
	if (person.getId() == appSession.get().getUserId()) {
	    commonNavHeader.setTitle(getResourceText(R.string.myQrcode));
	}

	String qrcodeUrl = person.getQrCodeUrl();
	// The encoded bitmap arrives through the callback, which puts it into the image view.
	QRCodeUtil.encode(qrcodeUrl, new QRCodeUtil.QRCodeCallBack() {
	    @Override
	    public void setQrcode(Bitmap qrcodeBitmap) {
		myQrcodeIvQrcode.setImageBitmap(qrcodeBitmap);
	    }
	});

    }

    @Override
    protected void injectGraph() {
	Injector.get().inject(this);
    }
}
