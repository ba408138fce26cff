// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
// Shares end with a failure code, sign-in with onError and profile requests with a failure
// status, all delivered at once on the calling thread.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class UMServiceFactory {

    /** Result code of a share or profile request that found no client to hand it to. */
    private static final int NO_CLIENT = 404;

    private static final Map<String, UMSocialService> services = new HashMap<>();

    /** One service per descriptor. */
    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new NoClientService();
            services.put(descriptor, service);
        }
        return service;
    }

    private static class NoClientService implements UMSocialService {
        private final SocializeConfig config = new SocializeConfig();
        private final Set<SocializeListeners.SnsPostListener> postListeners = new LinkedHashSet<>();

        @Override
        public void registerListener(SocializeListeners.SnsPostListener listener) {
            postListeners.add(listener);
        }

        @Override
        public SocializeConfig getConfig() {
            return config;
        }

        @Override
        public void setShareMedia(BaseShareContent content) {
        }

        @Override
        public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            Set<SocializeListeners.SnsPostListener> listeners = new LinkedHashSet<>(postListeners);
            listeners.add(listener);
            for (SocializeListeners.SnsPostListener l : listeners) {
                l.onStart();
                l.onComplete(platform, NO_CLIENT, null);
            }
        }

        @Override
        public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            postShare(activity, platform, listener);
        }

        @Override
        public void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
            listener.onStart(platform);
            listener.onError(new SocializeException(platform + " client is not installed"), platform);
        }

        @Override
        public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
            listener.onStart();
            listener.onComplete(NO_CLIENT, null);
        }
    }
}
