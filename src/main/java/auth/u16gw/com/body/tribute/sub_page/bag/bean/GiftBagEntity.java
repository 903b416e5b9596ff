/*
 * Gson model of a gift bag response. It holds a "user" object with vip, yz and yztime, and a
 * "gift" list of packages, each with icon, id, info and name. Every field is bound with
 * @SerializedName, so renaming a Java field does not change its JSON key.
 */
package auth.u16gw.com.body.tribute.sub_page.bag.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftBagEntity {

    @SerializedName("user")
    private GiftBagUser mUser;

    @SerializedName("gift")
    private List<GiftBagPackage> mGift;

    /**
     * When "gift" is absent this returns a new empty list that is not stored, so adding to it
     * leaves the entity unchanged.
     */
    public List<GiftBagPackage> getGift() {
        return mGift == null ? new ArrayList<>() : mGift;
    }

    /**
     * Returns null when the response has no "user" object.
     */
    public GiftBagUser getUser() {
        return mUser;
    }

    public void setGift(List<GiftBagPackage> gift) {
        this.mGift = gift;
    }

    public void setUser(GiftBagUser user) {
        this.mUser = user;
    }

    public static class GiftBagPackage {
        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private String id;

        @SerializedName("info")
        private String info;

        @SerializedName("name")
        private String name;


        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class GiftBagUser {

        /**
         * The int fields stay 0 when their keys are missing from the JSON.
         */
        @SerializedName("vip")
        private int mVip;

        @SerializedName("yztime")
        private String mTime;

        @SerializedName("yz")
        private int mYz;

        public String getTime() {
            return mTime;
        }

        public int getVip() {
            return mVip;
        }

        public int getYz() {
            return mYz;
        }

        public void setTime(String time) {
            this.mTime = time;
        }

        public void setVip(int vip) {
            this.mVip = vip;
        }

        public void setYz(int yz) {
            this.mYz = yz;
        }
    }
}
