/*
 * String keys that name each third-party login source; values are matched exactly, so the
 * mixed-case ones must keep their case.
 */
package auth.u16gw.com.base.apply.otherlogin;

/**
 * 三方登陆 其他登陆key的一些常量
 * */
public class Constants {

    public static final String TWITTER = "twitter";
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String LINE = "line";
    public static final String TIKTOK = "TikTok";
    public static final String idGameBox = "idGameBox";
    public static final String LiveApp = "LiveApp";
}
