// Stand-in for Umeng social's SHARE_MEDIA (not served): the sign-in platforms the app names.
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms than these two.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
