/*
 * Request kinds; each matches one RestService call other than download.
 */
package auth.u16gw.com.base.net_work;

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    MULTI_UPLOAD,
}
