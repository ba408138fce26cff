/*
 * Header view that shows a class's id number, its head teacher and a QR code built from the
 * class's QR code URL. Each constructor inflates the same layout. setClassRoom fills the id text,
 * passes the URL to QRCodeUtil.encode, and shows the bitmap the callback delivers. It keeps that
 * bitmap in cacheBitmap so the next one can recycle the old.
 */
package com.sylelix.k12.ui.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.util.QRCodeUtil;

import timber.log.Timber;

public class LayoutClassInviteByQrcodeHeader extends BaseLayout {

    @InjectView(R.id.class_invite_by_qrcode_header_tv_id_no) TextView classInviteByQrcodeHeaderTvIdNo;
    @InjectView(R.id.class_invite_by_qrcode_header_tv_head_teacher) TextView classInviteByQrcodeHeaderTvHeadTeacher;
    @InjectView(R.id.class_invite_by_qrcode_header_iv_qrcode) ImageView classInviteByQrcodeHeaderIvQrcode;

    public LayoutClassInviteByQrcodeHeader(Context context) {
        super(context);
        initView();
    }

    public LayoutClassInviteByQrcodeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutClassInviteByQrcodeHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(R.layout.layout_class_invite_by_qrcode_header);

    }

    /**
     * Bitmap currently shown in the QR image view, owned by this header and recycled when a newer
     * QR code replaces it.
     */
    Bitmap cacheBitmap;

    public void setClassRoom(TSClassRoom classRoom) {
        classInviteByQrcodeHeaderTvIdNo.setText(classRoom.getIdNo());
        String message = classRoom.getQrCodeUrl();

        Timber.d("%s, classRoom.getQrCodeUrl=%s", this, message);
        QRCodeUtil.encode(message, new QRCodeUtil.QRCodeCallBack() {
            @Override
            public void setQrcode(Bitmap qrcodeBitmap) {
                // The previous QR bitmap is recycled before being replaced, so repeated
                // setClassRoom calls do not keep old bitmaps alive.
                if (cacheBitmap != null)
                    cacheBitmap.recycle();
                cacheBitmap = qrcodeBitmap;
                classInviteByQrcodeHeaderIvQrcode.setImageBitmap(cacheBitmap);
            }
        });
        setHeadTeacher(classRoom);
    }

    public void setHeadTeacher(TSClassRoom classRoom){
        TSPerson headTeacher = classRoom.getTeacher();
        // When the class has no teacher, the vacancy placeholder appears after the label instead
        // of a name.
        classInviteByQrcodeHeaderTvHeadTeacher.setText(String.format("班主任：%s",headTeacher == null ? "空缺":headTeacher.getName()));
    }

    @Override
    protected void injectGraph() {
        // do nothing
    }

}
