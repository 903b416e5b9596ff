package auth.u16gw.com.neck.view;

import java.util.List;

/**
 * FileImageView's upload callback. Java, so that an override may declare MutableList while
 * FileImageView passes a read-only list.
 */
public interface FileImageViewCallback {

    void onShowLoading();

    /**
     * The server file names of the upload, in pick order.
     */
    void onResult(List<String> ls);
}
