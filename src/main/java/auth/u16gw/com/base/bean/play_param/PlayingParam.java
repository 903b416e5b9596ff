/*
 * Carries the parameters of one payment order and turns them into JSON, whose keys come from the
 * SerializedName annotations, or into a flat string map built by re-parsing that JSON. Four fields
 * are set per instance when it is built and cannot be changed: the app name from AppUtils, the
 * package name from the SevenWAppGlobals context, and the literal "android" twice. That context
 * must be set before any instance is created. A flag for whether Google purchases are all consumed
 * lives outside the object in ACache under one fixed key, written on the disk IO thread.
 */
package auth.u16gw.com.base.bean.play_param;

import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;

import auth.u16gw.com.base.acache.ACache;
import auth.u16gw.com.base.global.SevenWAppGlobals;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * TAG is static, so Gson leaves it out of the JSON and map.
 */
public class PlayingParam implements Serializable {
    public static final String TAG = "PlayingParam";
    @SerializedName("changeid")
    private String mPayId = "";
    @SerializedName("order")
    private String mOrder = "";
    @SerializedName("pay")
    private String mPayType = "";
    @SerializedName("money")
    private String mMoney = "";
    @SerializedName("level")
    private String mLevel = "";
    @SerializedName("rolename")
    private String mRoleName = "";
    @SerializedName("role_id")
    private String mRoleId = "";
    @SerializedName("server")
    private String mServer = "";
    @SerializedName("info")
    private String mInfo = "";
    @SerializedName("ext")
    private String mExt = "";
    @SerializedName("uid")
    private String mUId = "";
    @SerializedName("token")
    private String mToken = "";
    @SerializedName("appname")
    private final String mAppName = AppUtils.getAppName();

    @SerializedName("type")
    private final String mType = "android";
    @SerializedName("desc")
    private final String mDesc = SevenWAppGlobals.getContext().getPackageName();
    @SerializedName("source")
    private final String mSource = "android";
    /**
     * Gson writes this as a JSON boolean; toMap reads it back as the string "true" or "false".
     */
    @SerializedName("onlyQueryHistory")
    private boolean mOnlyQueryHistory = false;

    /**
     * Returns the literal, which equals the serialized mType value.
     */
    public String getType() {
        return "android";
    }

    /**
     * platform标识 固定android
     */
    public String getSource() {
        return "android";
    }

    /**
     * Argument order differs from field order: info and ext come before server, so callers must
     * pass them in this order.
     */
    public PlayingParam(String mPayId, String mOrder, String mPayType, String mMoney, String mLevel, String mRoleName, String mRoleId, String mInfo, String mExt, String mServer, String mUId, String mToken, boolean mOnlyQueryHistory) {
        this.mPayId = mPayId;
        this.mOrder = mOrder;
        this.mPayType = mPayType;
        this.mMoney = mMoney;
        this.mLevel = mLevel;
        this.mRoleName = mRoleName;
        this.mRoleId = mRoleId;
        this.mInfo = mInfo;
        this.mExt = mExt;
        this.mServer = mServer;
        this.mUId = mUId;
        this.mToken = mToken;
        this.mOnlyQueryHistory = mOnlyQueryHistory;
    }

    /**
     * Leaves every field at its "" or false default.
     */
    public PlayingParam() {
    }

    public String orderInfo() {
        return GsonUtils.toJson(this);
    }

    public Map<String, String> toMap() {
        return toMap(orderInfo());
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> stringMap = new HashMap<>();
        try {
            // Any failure, including a null parse result passed to putAll, is caught and leaves
            // the map empty instead of throwing.
            stringMap.putAll(GsonUtils.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setIsGooglePayedConsumed(final boolean consumed) {
        // Stored as "1" or "0" asynchronously, so an immediate isGooglePayedAllConsumed call may
        // still see the previous value.
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> ACache.get().put("isGooglePayedAllConsumed", consumed ? "1" : "0"));
    }

    public boolean isGooglePayedAllConsumed() {
        String isGooglePayedAllConsumed = ACache.get().getAsString("isGooglePayedAllConsumed");
        Log.d(TAG, "isGooglePayedAllConsumed: " + isGooglePayedAllConsumed);
        // With no stored value the purchases count as consumed, so a first run reads true.
        if (isGooglePayedAllConsumed == null) isGooglePayedAllConsumed = "1";
        return isGooglePayedAllConsumed.equals("1");
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Unlike the getters that map null to "", this one and getPayType, getToken and getUId return
     * the field as is, so a null passed to the constructor comes back as null.
     */
    public String getExt() {
        return mExt;
    }

    public String getInfo() {
        return mInfo == null ? "" : mInfo;
    }

    public String getLevel() {
        return mLevel == null ? "" : mLevel;
    }

    public String getMoney() {
        return mMoney == null ? "" : mMoney;
    }

    public String getOrder() {
        return mOrder == null ? "" : mOrder;
    }

    public String getPayId() {
        return mPayId == null ? "" : mPayId;
    }

    public String getPayType() {
        return mPayType;
    }

    public void setPayType(String payType) {
        this.mPayType = payType;
    }

    public String getRoleId() {
        return mRoleId == null ? "" : mRoleId;
    }

    public String getRoleName() {
        return mRoleName == null ? "" : mRoleName;
    }

    public String getServer() {
        return mServer == null ? "" : mServer;
    }

    public String getToken() {
        return mToken;
    }

    public String getUId() {
        return mUId;
    }

    public boolean isOnlyQueryHistory() {
        return mOnlyQueryHistory;
    }
}
