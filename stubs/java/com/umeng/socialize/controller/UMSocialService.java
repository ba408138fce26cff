// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public interface UMSocialService {
    void registerListener(SocializeListeners.SnsPostListener listener);

    SocializeConfig getConfig();

    void setShareMedia(BaseShareContent content);

    void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

    void getPlatformInfo(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
