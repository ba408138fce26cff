// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, RENREN, DOUBAN
}
