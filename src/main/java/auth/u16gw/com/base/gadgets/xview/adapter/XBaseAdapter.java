/*
 * Abstract adapter that supplies a container with a count and a view per position, and tells each
 * registered DataSetObserver when the data changes. Subclasses fill in the count and the views,
 * then call notifyDataSetChanged after changing their data.
 */
package auth.u16gw.com.base.gadgets.xview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class XBaseAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    /**
     * The error is printed and not rethrown, so registering the same observer twice or a null one
     * does not crash the caller. Unregistering one that was never added is handled the same way.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        try {
            mObservable.registerObserver(observer);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        try {
            mObservable.unregisterObserver(observer);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public abstract int getCount();

    public abstract View getView(final int position, final ViewGroup parent);
}
