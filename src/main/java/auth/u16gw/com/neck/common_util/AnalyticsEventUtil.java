/*
 * Offers one shared object with a method per game or purchase event, plus string constants used as
 * event names. Every method shown has an empty body, so calling any of them returns at once with
 * no effect. Arguments such as roleLevel, packageId and orderId are not read. Callers reach the
 * object only through getInstance, since the constructor is private.
 */
package auth.u16gw.com.neck.common_util;

public class AnalyticsEventUtil {

    /**
     * Fixed event names; ROLE, PLATFORM_PACKAGES and RECHARGE end in an underscore, unlike the
     * complete names around them.
     */
    private static final String SUCCESS_TASK_EVENT = "success_task_event";
    private static final String CREATE_ROLE = "create_role";
    private static final String CHANGE_AVATAR = "change_avatar";
    private static final String JOIN_TRIBE = "join_tribe";
    private static final String CLICK_FLOAT_BALL = "click_float_ball";
    private static final String CREATE_XIAN_MENG = "create_xianmeng";
    private static final String USD = "USD";
    /**
     * The ROLE_ constants below put the number first (30_role), while the LEVEL_PACKAGE_ constants
     * put it last (level_package_30).
     */
    private static final String ROLE = "role_level_";
    private static final String ROLE_30 = "30_role";
    private static final String ROLE_50 = "50_role";
    private static final String ROLE_70 = "70_role";
    private static final String ROLE_90 = "90_role";
    private static final String ROLE_120 = "120_role";
    private static final String ROLE_130 = "130_role";
    private static final String ROLE_150 = "150_role";
    private static final String ROLE_170 = "170_role";
    private static final String ROLE_200 = "200_role";
    private static final String ROLE_220 = "220_role";
    private static final String ROLE_250 = "250_role";
    private static final String ROLE_270 = "270_role";
    private static final String ROLE_300 = "300_role";
    private static final String PLATFORM_PACKAGE = "platform_package";
    private static final String PLATFORM_PACKAGES = "platform_package_";
    private static final String LEVEL_PACKAGE = "level_package";
    private static final String LEVEL_PACKAGE_30 = "level_package_30";
    private static final String LEVEL_PACKAGE_50 = "level_package_50";
    private static final String LEVEL_PACKAGE_70 = "level_package_70";
    private static final String LEVEL_PACKAGE_90 = "level_package_90";
    private static final String LEVEL_PACKAGE_120 = "level_package_120";
    private static final String LEVEL_PACKAGE_150 = "level_package_150";
    private static final String LEVEL_PACKAGE_170 = "level_package_170";
    private static final String LEVEL_PACKAGE_200 = "level_package_200";
    private static final String LEVEL_PACKAGE_220 = "level_package_220";
    private static final String LEVEL_PACKAGE_250 = "level_package_250";
    private static final String LEVEL_PACKAGE_270 = "level_package_270";
    private static final String LEVEL_PACKAGE_300 = "level_package_300";
    private static final String BUY_0_YUAN_PURCHASE_ACTIVITY = "bug_0_yuan_purchase_activity";
    private static final String RECHARGE_ZHUANSHI_LUNPANG = "recharge_zhuanshi_lunpang";
    private static final String RECHARGE_STAR_PRIVILEGE_CARD = "recharge_star_privilege_card";
    private static final String RECHARGE_ZHUANSHI = "recharge_zhuanshi";
    private static final String RECHARGE_DAIJINJUAN = "recharge_daijinjuan";
    private static final String RECHARGE = "recharge_";
    private static final String RECHARGE_LOVE_BOX = "recharge_love_box";
    private static final String RECHARGE_GIFT_CARD = "recharge_gift_card";
    private static final String RECHARGE_TX_GIFT_CARD = "recharge_tx_gift_card";
    private static final String RECHARGE_COUPLE_GIFT_CARD = "recharge_couple_gift_card";

    private static AnalyticsEventUtil sInstance;

    private AnalyticsEventUtil() {

    }

    /**
     * The JVM initialises the holder class on the first call, so the instance is created lazily
     * and exactly once, even with concurrent callers.
     */
    public static AnalyticsEventUtil getInstance() {
        return AnalyticsEventUtil.SInstanceHolder.sInstance;
    }

    private static final class SInstanceHolder {
        static final AnalyticsEventUtil sInstance = new AnalyticsEventUtil();
    }

    public void firstIntoGameEvent() {
    }

    /**
     * Takes the level as a plain int; nothing in the body checks it against the levels named by
     * the ROLE_ constants.
     */
    public void roleEvent(final int roleLevel) {
    }

    public void createRoleEvent() {
    }

    public void createXianMengEvent() {
    }

    public void joinTribeEvent() {
    }

    public void changeAvatarEvent() {
    }

    public void clickFloatBallEvent() {
    }

    public void platformPackageEvent(final String packageId) {
    }

    /**
     * packageId is an int here but a String in platformPackageEvent.
     */
    public void receiveLevelPackageEvent(final int packageId) {
    }

    public void buy0YuanPurchaseActivityEvent() {
    }

    public void successTaskEvent() {
    }

    /**
     * All four order values, money included, arrive as strings; none is parsed or checked, so a
     * malformed amount is accepted silently.
     */
    public void appsFlyerAnalyticsOrder(final String orderId, final String money, final String cpOrderId, final String itemId) {
    }

    /**
     * Receives only an order id, unlike the four fields of appsFlyerAnalyticsOrder.
     */
    public void clickPayDialogPurchaseActivityEvent(String orderId) {
    }
}
