/*
 * Builds OkHttp MediaType values for request bodies; the no-argument form gives UTF-8 JSON.
 */
package auth.u16gw.com.base.net_work;

import okhttp3.MediaType;

public final class MediaTypeParse {
    private MediaTypeParse() {
    }

    /**
     * JSON in UTF-8.
     */
    public static MediaType getParse() {
        return getParse("application/json; charset=utf-8");
    }

    public static MediaType getParse(String type) {
        // Returns null when the string is not a well-formed media type.
        return MediaType.parse(type);
    }
}
