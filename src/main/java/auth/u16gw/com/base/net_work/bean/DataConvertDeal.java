package auth.u16gw.com.base.net_work.bean;

import java.lang.reflect.Type;

/**
 * The type a reply's data is converted to.
 */
public interface DataConvertDeal<T> {
    Type getClazz();
}
