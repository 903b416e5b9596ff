/*
 * Holds the relative paths of the server API and of the web pages the client opens. Most entries
 * are plain path segments. A few carry the page suffix ".html", and CONVERSION ends in "?" so that
 * query text can be appended directly. MOBILE_BIND and BIND share the value "/bind", and PAY_ORDER
 * extends the "/pay" of PAYING_TO_ORDER. The three methods at the end pass a page path through
 * Configurator.urlWrapper to get a full URL and then append the configured game id as the query
 * parameter "game".
 */
package auth.u16gw.com.base.config;

public class ApiPath {
    public static final String API = "/api";
    public static final String API_NEW = "/apiNew";
    public static final String AUTH = "/auth";
    public static final String CARD = "/card";
    public static final String ROLE = "/role";
    public static final String MOBILE = "/mobile";
    public static final String WEBSITE = "/website";
    public static final String SERVICE = "/service.html";
    public static final String POLICY = "/policy.html";
    public static final String REGISTER_PROTOCOL = "/registerProtocol.html";
    public static final String EVALUATE_INDEX = "/evaluate/index";
    public static final String EVALUATE_INDEX_HTML = "/evaluate/index.html";
    public static final String CONVERSION = "/conversion?";
    public static final String CONVERSION_HTML = "/conversion.html";
    /**
     * The three callback paths differ only in their first segment.
     */
    public static final String callback_v1 = "/callback/gopay/type/orders.html";
    public static final String callback_v2 = "/callbacks/gopay/type/orders.html";
    public static final String callback_new = "/callbacknew/gopay/type/orders.html";
    public static final String MOBILE_BIND = "/bind";
    public static final String GIFT = "/gift";
    public static final String GIFT_PACKAGE = "/package";
    public static final String ACCESS = "/access";
    public static final String TOURIST = "/tourist";
    public static final String LOGIN = "/login";
    public static final String LOGIN_THIRD = "/loginthird";
    public static final String register = "/register";
    public static final String error = "/error";
    public static final String BIND = "/bind";
    public static final String PAYMENTS = "/payments";
    public static final String PAY_MAIN = "/payMain";
    public static final String PAYING_TO_ORDER = "/pay";
    public static final String SMS = "/sms";
    public static final String RESETS = "/resets";
    public static final String EDIT_PWD = "/editPwd";
    public static final String EDIT_PWD_INFO = "/editPwdInfo";
    public static final String ACCOUNT_LIST = "/accountList";
    public static final String ACCOUNT_THIRD = "/accountThird";
    public static final String edit_Account = "/editAccount";
    public static final String AUTHORIZE = "/authorize";
    public static final String TOKEN = "/token";

    public static final String config = "/config";

    /**
     * 轮播图片接口
     */
    public static final String PACKAGE_GAME_BANNER = "/packageGameBanner";

    public static final String QUESTION_LIST = "/serviceQuestionList";

    public static final String SERVICE_LIST = "/serviceMainList";

    public static final String SERVICE_QUESTION_INFO = "/serviceQuestionInfo";

    public static final String SERVICE_QUESTION_SEARCH = "/serviceQuestionSearch";

    public static final String SYSTEM_MESSAGE_LIST = "/systemMessageList";

    public static final String SERVICE_QUESTION_INFO_OPERATE = "/serviceQuestionInfoOperate";

    public static final String SERVICE_WORK_ORDER_ADD = "/serviceWorkOrderAdd";

    public static final String SERVICE_WORK_ORDER_LIST = "/serviceWorkOrderList";

    public static final String SERVICE_WORK_ORDER_CHAT_STATE = "/serviceWorkOrderChatState";

    /**
     * Named history, but the path is the "Pre" variant; the plain chat list below maps to "Next".
     */
    public static final String SERVICE_WORK_ORDER_CHAT_LIST_HISTORY = "/serviceWorkOrderChatListPre";

    public static final String SERVICE_WORK_ORDER_CHAT_LIST = "/serviceWorkOrderChatListNext";

    public static final String SERVICE_WORK_ORDER_CHAT_ADD = "/serviceWorkOrderChatAdd";

    public static final String SERVICE_WORK_ORDER_CHAT_INFO = "/serviceWorkOrderChatInfo";

    public static final String IMAGES_UPLOAD = "/imagesUpload";

    public static final String MENU_READ = "/menuRed";

    public static final String USER_DELETE = "/userDelete";

    public static final String USER_MAIN_CENTER = "/userMainCenter";

    public static final String PAY_RATE = "/payRate";

    public static final String PAY_ADD = "/payAddNew";

    public static final String PAY_ORDER = "/pay/order";

    public static final String TRANSFER_PAY_LIST = "/transferPayList";

    /**
     * "?game=" is appended straight after the wrapped URL, so urlWrapper's result must carry no
     * query of its own. The id is added unencoded: with game id 12 the result is
     * urlWrapper("/service.html") followed by "?game=12".
     */
    public static String serviceUrl() {
        return Configurator.getInstance().urlWrapper(ApiPath.SERVICE) + "?game=" + Configurator.getInstance().getGameId();
    }

    /**
     * Builds the URL the same way as serviceUrl, for the policy page.
     */
    public static String policyUrl() {
        return Configurator.getInstance().urlWrapper(ApiPath.POLICY) + "?game=" + Configurator.getInstance().getGameId();
    }

    /**
     * Builds the URL the same way as serviceUrl, for the registration agreement page.
     */
    public static String registerProtocol() {
        return Configurator.getInstance().urlWrapper(ApiPath.REGISTER_PROTOCOL) + "?game=" + Configurator.getInstance().getGameId();
    }
}
