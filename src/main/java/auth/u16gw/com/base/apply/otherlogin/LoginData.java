package auth.u16gw.com.base.apply.otherlogin;

/**
 * The result of a third-party sign-in: the provider (a name from Constants), the account's open
 * id at that provider and its nick name, plus what the provider handed back with it.
 */
public class LoginData {
    private final String mType;
    private final String mOpenID;
    private final String mNickName;
    private final String mToken;
    private final int mPlatform;
    private final String mExtra;

    public LoginData(String type, String openID, String nickName, String token, int platform, String extra) {
        this.mType = type;
        this.mOpenID = openID;
        this.mNickName = nickName;
        this.mToken = token;
        this.mPlatform = platform;
        this.mExtra = extra;
    }

    public String getMType() {
        return mType;
    }

    public String getMOpenID() {
        return mOpenID;
    }

    public String getMNickName() {
        return mNickName;
    }
}
