package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixvovik.sdk.ui.ImageRecyclable;
import com.sylelix.k12.Constants;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.message.TSChatMember;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

/**
 * 聊天界面用户头像组件
 */
public class ChatIconImageView extends CircleImageView implements ImageRecyclable {

    /**
     * Shown as Picasso's placeholder and used whenever no other icon applies.
     */
    public static final int defaultResId = R.drawable.icon_default_help;

    public ChatIconImageView(Context context) {
        super(context);
    }

    public ChatIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ChatIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            //drawing failed: load the icon again
            Picasso.with(getContext()).load(iconUrl).placeholder(ChatIconImageView.defaultResId).into(this);
        }
    }

    private String iconUrl;


    public void initWithChatMember(TSChatMember chatMember) {
        iconUrl = chatMember.getIconName();
        if (iconUrl != null && iconUrl.startsWith("http://")) {
            //network image
            Picasso.with(getContext()).load(iconUrl).tag(Constants.picassoTag).placeholder(ChatIconImageView.defaultResId).into(this);
        } else {

            // Members with chat kind 8 always get the icon_default_lifeassist drawable, whatever
            // their icon name.
            if (chatMember.getChatKindId() == 8){
                setImageResource(R.drawable.icon_default_lifeassist);

            }else{
                // Icon names are looked up in GlobalVars.iconMaps; a missing name is logged and
                // falls back to defaultResId.
                Integer res = GlobalVars.iconMaps.get(iconUrl);
                if (res == null) {
                    Timber.e("@@chat icon not found. %s", iconUrl);
                    setImageResource(ChatIconImageView.defaultResId);
                } else {
                    setImageResource(res);
                }
            }
        }

    }

    public void setDefault() {
        // Clearing iconUrl means a later draw failure no longer reloads the previous member's
        // icon.
        iconUrl = null;
        setImageResource(ChatIconImageView.defaultResId);
    }
}
