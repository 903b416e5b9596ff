package auth.u16gw.com.base.paying;

/**
 * What a pay screen hears from the pay helper.
 */
public interface OnPlayResultListener {
    /**
     * The payment ended: paid or not, with the message to show.
     */
    void onResult(boolean notifyStatus, String msg);

    /**
     * Show or hide the waiting dialog.
     */
    void onShowDialog(boolean isShowDialog);

    /**
     * Close the pay screen.
     */
    void onVanish();
}
