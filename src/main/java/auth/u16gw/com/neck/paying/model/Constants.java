/*
 * Names the two boolean extras PayHelper reads from a returned payment screen.
 */
package auth.u16gw.com.neck.paying.model;

public interface Constants {
    int RESULT_CODE_5 = 55;
    String PAY_WEB_VIEW_RESULT = "PayWebViewResult";
    String PAY_WEB_VIEW_BACK = "PayWebViewBack";
}
