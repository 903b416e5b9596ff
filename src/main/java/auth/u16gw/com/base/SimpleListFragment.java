package auth.u16gw.com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import auth.u16gw.com.R;
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout;
import auth.u16gw.com.base.recycler.JssBaseQuickAdapter;
import auth.u16gw.com.base.recycler.JssBaseViewHolder;

/**
 * A paged list screen. Subclasses give the item layout, bind items in convertItem and ask for a page in
 * onNetRequest (the page number is pageIndex, starting at 1), then hand the page to loadListData, or the
 * failure to onFailed.
 * <p>
 * Around the list are four slots: a fixed header and a fixed footer (above and below the list), a content
 * slot over the list (mContent, hidden until a subclass shows it) and a background slot behind everything.
 * mLoading covers the list while the first page loads and shows errors; its retry loads the first page again.
 * <p>
 * The first page loads when the screen is first shown. Page 1 replaces the list and an empty page 1 shows the
 * empty view (getListEmptyView, set up in preEmptyView); with load-more on, later pages append and an empty
 * page ends the list. With alwaysRefresh on, the list can be pulled to refresh and reloads every time the
 * screen is shown again.
 */
public abstract class SimpleListFragment<T> extends JPlayBaseFragment implements OnItemClickListener {

    protected JssBaseQuickAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;
    protected ViewGroup mContent;
    protected LoadingLayout mLoading;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /** The adapter's own list. */
    protected List<T> mData = new ArrayList<>();
    protected int pageIndex = 1;

    private ViewGroup mHeaderFixed;
    private ViewGroup mFooterFixed;
    private ViewGroup mBackground;
    private View mListEmptyView;
    private boolean mEnableLoadMore = true;
    private boolean mAlwaysRefresh = true;
    private boolean mListLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.f_base_simple_list_fragment;
    }

    @LayoutRes
    protected abstract int getItemLayout();

    protected abstract void convertItem(JssBaseViewHolder holder, T item);

    /** Requests page pageIndex. */
    protected abstract void onNetRequest();

    @Override
    protected void onInitView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        mHeaderFixed = view.findViewById(R.id.header);
        mFooterFixed = view.findViewById(R.id.footer);
        mBackground = view.findViewById(R.id.mBag);
        mContent = view.findViewById(R.id.mContent);
        mLoading = view.findViewById(R.id.mLoading);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerView.ItemDecoration decoration = addItemDecoration();
        if (decoration != null) mRecyclerView.addItemDecoration(decoration);
        mAdapter = new JssBaseQuickAdapter<T>(getItemLayout(), mData) {
            @Override
            protected void convert(@NonNull JssBaseViewHolder holder, T item) {
                convertItem(holder, item);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onNetRequest);
        mAdapter.getLoadMoreModule().setEnableLoadMore(mEnableLoadMore);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            onNetRequest();
        });
        mSwipeRefreshLayout.setEnabled(mAlwaysRefresh);

        mLoading.setRetryListener(v -> reload());
        mLoading.showLoading();

        addHeaderAndFooterInList();
        onInitView(savedInstanceState);
    }

    /** Setup after the list is built; the 2-argument onInitView calls it. */
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Adds the adapter's own header and footer views; runs once, when the list is built. */
    protected void addHeaderAndFooterInList() {
    }

    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @LayoutRes
    protected int getListEmptyView() {
        return R.layout.f_base_list_empty_view;
    }

    /** Sets up the empty view before it shows; the default one shows its empty state. */
    protected void preEmptyView() {
        LoadingLayout stateLayout = getEmptyListView().findViewById(R.id.mStateLayout);
        if (stateLayout != null) stateLayout.showEmpty();
    }

    /** Sets up the empty view for a failed first page; the default one shows msg and a retry. */
    protected void preFailedView(@Nullable String msg) {
        LoadingLayout stateLayout = getEmptyListView().findViewById(R.id.mStateLayout);
        if (stateLayout != null) {
            stateLayout.setErrorText(msg);
            stateLayout.setRetryListener(v -> reload());
            stateLayout.showError();
        }
    }

    @Override
    protected void lazyInit() {
        super.lazyInit();
        mListLoaded = true;
        reload();
    }

    @Override
    public void onSupportVisible() {
        boolean shownAgain = mListLoaded;
        super.onSupportVisible();
        if (shownAgain && mAlwaysRefresh) {
            pageIndex = 1;
            onNetRequest();
        }
    }

    private void reload() {
        mLoading.showLoading();
        pageIndex = 1;
        onNetRequest();
    }

    /**
     * Shows a page: page 1 (or any page while load-more is off) replaces the list, and empty shows the empty
     * view; a later page is appended, and an empty one ends the list. null counts as empty.
     */
    public void loadListData(@Nullable List<T> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.showContent();
        boolean empty = list == null || list.isEmpty();
        if (pageIndex == 1 || !mEnableLoadMore) {
            mAdapter.setList(list);
            if (empty) {
                mAdapter.setEmptyView(getEmptyListView());
                preEmptyView();
            }
        } else if (!empty) {
            mAdapter.addData(list);
        }
        if (!mEnableLoadMore) {
            // setList turns load-more back on (BRVAH does so whenever a load-more listener is set).
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            return;
        }
        if (empty) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
            pageIndex++;
        }
    }

    /** A failed request: on page 1 the empty view shows msg (preFailedView), later the load-more row fails. */
    public void onFailed(@Nullable String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.showContent();
        if (pageIndex == 1 || !mEnableLoadMore) {
            mAdapter.setEmptyView(getEmptyListView());
            preFailedView(msg);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    public void addFixedHeader(@LayoutRes int layoutId) {
        inflateInto(layoutId, mHeaderFixed);
    }

    public void addFixedFoot(@LayoutRes int layoutId) {
        inflateInto(layoutId, mFooterFixed);
    }

    public void addFixedContent(@LayoutRes int layoutId) {
        inflateInto(layoutId, mContent);
    }

    public void addBackgroundLayout(@LayoutRes int layoutId) {
        inflateInto(layoutId, mBackground);
    }

    private void inflateInto(@LayoutRes int layoutId, ViewGroup slot) {
        LayoutInflater.from(_mActivity).inflate(layoutId, slot, true);
    }

    public ViewGroup getHeaderFixed() {
        return mHeaderFixed;
    }

    public ViewGroup getFooterFixed() {
        return mFooterFixed;
    }

    /** The list's empty view (inflated from getListEmptyView on first use). */
    public View getEmptyListView() {
        if (mListEmptyView == null) {
            mListEmptyView = LayoutInflater.from(_mActivity).inflate(getListEmptyView(), mRecyclerView, false);
        }
        return mListEmptyView;
    }

    public boolean getEnableLoadMore() {
        return mEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        mEnableLoadMore = enableLoadMore;
        if (mAdapter != null) mAdapter.getLoadMoreModule().setEnableLoadMore(enableLoadMore);
    }

    public boolean isAlwaysRefresh() {
        return mAlwaysRefresh;
    }

    public boolean getAlwaysRefresh() {
        return mAlwaysRefresh;
    }

    public void setAlwaysRefresh(boolean alwaysRefresh) {
        mAlwaysRefresh = alwaysRefresh;
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(alwaysRefresh);
    }

    /**
     * false: the next time the screen shows, the first page loads again. (JPlayBaseFragment's Kotlin
     * property isLoaded has no setLoaded a Kotlin caller can name; this one is for them.)
     */
    public void setLoaded(Boolean loaded) {
        setLoaded(loaded.booleanValue());
    }
}
