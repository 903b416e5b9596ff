/*
 * Keeps a per-user history of picked search results as tappable tags in a flow layout above the
 * issue list. The history is loaded from ACache when the view is built, kept unique by each bean's
 * toString, and written back as JSON when the view leaves the window. New tags go to the front,
 * and tapping a tag forwards its bean to onItemClick. The clear button empties the cache, the tag
 * list and the uniqueness set together.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import auth.u16gw.com.R
import auth.u16gw.com.base.acache.ACache
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.xview.XFlowLayout
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XQuickViewHolder
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue.bean.IssueSearchBean

import com.blankj.utilcode.util.GsonUtils

import ikidou.reflect.TypeBuilder

import java.util.HashSet

class IssueFragmentListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val mContent: View
    private val mRecyclerView: XFlowLayout
    private val mAdapter: CommAdapter<IssueSearchBean>
    /**
     * Mirrors the adapter's items by toString so that addTag can reject duplicates; it is filled
     * and cleared together with the adapter.
     */
    private val hashSet = HashSet<String>()
    var onItemClick: ((data: IssueSearchBean?) -> Unit)? = null

    init {
        inflate(context, R.layout.main_issue_fragment_list_header_view, this)
        mContent = findViewById<View>(R.id.mContent)
        mRecyclerView = findViewById(R.id.mRecyclerView)
        mAdapter = object :
            CommAdapter<IssueSearchBean>(context, R.layout.main_issue_fragment_list_header_view_item) {
            override fun convert(helper: XQuickViewHolder?, item: IssueSearchBean?, position: Int) {
                helper?.setText(R.id.mTextView, item?.title)
                    ?.setOnClickListener {
                        onItemClick?.invoke(item)
                    }
            }
        }
        mRecyclerView.adapter = mAdapter
        // Any failure while reading or parsing the stored history is caught so the header still
        // builds, and the size check below then hides an empty section.
        try {
            getFromHistory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mAdapter.data.size <= 0) {
            mContent.visibility = View.GONE
        }
        findViewById<View>(R.id.mClear).setOnClickListener(this)
    }

    private fun getFromHistory() {
        val list = GsonUtils.fromJson<List<IssueSearchBean>>(
            ACache.get().getAsString(saveTag()),
            TypeBuilder.newInstance(MutableList::class.java)
                .beginSubType(IssueSearchBean::class.java).endSubType()
                .build()
        )
        mAdapter.replaceAll(list)
        list.forEach {
            hashSet.add(it.toString())
        }
    }

    fun addTag(mBean: IssueSearchBean?) {
        if (mBean == null) {
            return
        }
        // Beans with the same toString count as one tag, so re-picking a result already in history
        // changes nothing, not even its position.
        if (!hashSet.add(mBean.toString())) {
            return
        }
        if (mAdapter.data.size > 0) {
            mAdapter.addFirst(mBean)
        } else {
            mAdapter.add(mBean)
        }
        mContent.visibility = View.VISIBLE
    }

    private fun saveTag(): String {
        // The key includes the user id so each user's history stays separate; user 42, for
        // example, reads IssueFragmentListHeader-42.
        return "${TAG}-" + UserInfo.getUserid()
    }

    private fun onSave() {
        ACache.get().put(saveTag(), GsonUtils.toJson(mAdapter.data))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mClear -> {
                ACache.get().put(saveTag(), "")
                mAdapter.clear()
                hashSet.clear()
                mContent.visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        // History is written only here, so tags added while the view is attached reach the cache
        // once it leaves the window.
        super.onDetachedFromWindow()
        onSave()
    }

    companion object {
        private const val TAG = "IssueFragmentListHeader"
    }
}
