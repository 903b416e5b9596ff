/*
 * Holds a key constant and an onInit entry point with an empty body.
 */
package auth.u16gw.com.neck.af_lib;

public class JPlayLibUtil{

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";      //AF Key

    public static void onInit() {
    }
}
