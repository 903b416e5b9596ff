package auth.u16gw.com.base.apply.decoration;

/**
 * A grid item that takes this many columns; one that takes the whole span count fills its row.
 */
public interface SpanSize {
    int getSpanSize();
}
