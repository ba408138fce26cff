/*
 * Shows one cell of a member grid in one of three modes: a member with portrait and name, an add
 * button, or a remove button. The portrait view carries the mode in two tags. The keyed bind_data
 * tag holds the UIMember in member mode, and the plain tag holds "add" or "rm" in function mode;
 * each mode setter clears the other tag. Portrait and delete clicks read these tags and forward
 * them to the OnLayoutUiMemberListener given to setListener.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.UIMember;

public class LayoutUIMember extends BaseLayout {

    @InjectView(R.id.iv_portrait)
    UserIconImageView ivPortrait;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;
    @InjectView(R.id.tv_name)
    TextView tvName;

    private OnLayoutUiMemberListener listener;

    public LayoutUIMember(Context context) {
        super(context);
        initView();
    }

    public LayoutUIMember(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LayoutUIMember(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(R.layout.common_include_ui_member);

    }

    /**
     * 显示添加按钮
     */
    public void showAdd() {
        // Clears the name and icon first, so nothing from an earlier member lingers in this reused
        // cell.
        reset();

        ivDelete.setVisibility(View.GONE);
        ivPortrait.setImageRes(R.drawable.chat_setting_add_below);
        ivPortrait.setTag("add");
        // Clearing bind_data makes ivPortraitClick fall through to onIvFunctionClick("add"); a
        // stale member left here would take precedence.
        ivPortrait.setTag(R.id.bind_data, null);
        ivPortrait.setClickable(true);
        tvName.setText(getString(R.string.chat_setting_add));
    }


    /**
     * 显示移除按钮
     */
    public void showRemove() {
        reset();
        ivDelete.setVisibility(View.GONE);
        ivPortrait.setImageRes(R.drawable.chat_setting_remove_below);
        ivPortrait.setTag("rm");
        ivPortrait.setClickable(true);
        ivPortrait.setTag(R.id.bind_data, null);
        tvName.setText(getString(R.string.chat_setting_remove));
    }

    public void setUIMember(UIMember uiMember) {
        // A null member leaves the cell exactly as it was, including the old name, icon and tags.
        if (uiMember != null) {
            reset();

            ivPortrait.setIconUrl(uiMember.getUrl());
            ivDelete.setTag(uiMember);
            ivPortrait.setTag(R.id.bind_data, uiMember);
            // Clears the function tag, so a cell that showed add or remove no longer reports that
            // function.
            ivPortrait.setTag(null);
            tvName.setText(uiMember.getName());
            if (uiMember.isShowDel()) {
                showDel();
            } else {
                hideDel();
            }
        }
    }


    @OnClick(R.id.iv_delete)
    public void ivDeleteClick() {
        Object tag = ivDelete.getTag();
        if (listener != null && tag != null) {
            UIMember uiMember = (UIMember) tag;
            listener.onIvDelClick(uiMember);
        }
    }

    @OnClick(R.id.iv_portrait)
    public void ivPortraitClick() {
        Object bindData = ivPortrait.getTag(R.id.bind_data);
        Object tag = ivPortrait.getTag();
        // Member data takes precedence over the function tag. With neither tag set, or with no
        // listener, the click is ignored.
        if (listener != null && bindData != null) {
            UIMember uiMember = (UIMember) bindData;
            listener.onIvPotraitClick(uiMember);
        } else if (listener != null && tag != null) {
            listener.onIvFunctionClick((String) tag);
        }
    }

    public void showDel() {
        ivDelete.setVisibility(View.VISIBLE);
        // While the delete icon is shown, the portrait stops taking clicks, so a tap acts only on
        // the delete icon.
        ivPortrait.setClickable(false);
    }

    private void reset() {
        tvName.setText("");
        ivPortrait.setIconDefault();
    }

    public void hideDel() {
        ivDelete.setVisibility(View.GONE);
        ivPortrait.setClickable(true);
    }


    @Override
    protected void injectGraph() {

    }


    public interface OnLayoutUiMemberListener {
        void onIvDelClick(UIMember uiMember);

        void onIvPotraitClick(UIMember uiMember);

        void onIvFunctionClick(String funtion);
    }

    public void setListener(OnLayoutUiMemberListener listener) {
        this.listener = listener;
    }
}
