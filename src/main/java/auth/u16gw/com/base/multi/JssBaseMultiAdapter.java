package auth.u16gw.com.base.multi;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import auth.u16gw.com.base.recycler.JssBaseViewHolder;

/**
 * The multi-type counterpart of JssBaseQuickAdapter: each item type has its own layout.
 */
public abstract class JssBaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, JssBaseViewHolder> {

    public JssBaseMultiAdapter(List<T> data) {
        super(data);
    }
}
