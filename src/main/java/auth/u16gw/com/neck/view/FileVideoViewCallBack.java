package auth.u16gw.com.neck.view;

import java.util.List;

/**
 * FileVideoView's upload callback. Java for the same reason as FileImageViewCallback.
 */
public interface FileVideoViewCallBack {

    void onShowLoading();

    /**
     * The server file names of the upload, in pick order.
     */
    void onResult(List<String> ls);
}
