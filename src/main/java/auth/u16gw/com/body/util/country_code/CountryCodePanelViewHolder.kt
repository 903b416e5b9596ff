/*
 * Builds a searchable list of countries and their dialing codes from the device's available
 * locales, grouped by first letter. initView wires the views, fills the full set once through
 * onParseList and scrolls to the row matching mCurrentCountryCode. Each text change or search key
 * runs onSearch, which filters the full set into mList, the list the adapter shows. onSorted
 * orders the rows by letter and marks the head of each group. Tapping a row passes that entry to
 * callback and, if isAutoDismiss is set, removes the holder.
 */
package auth.u16gw.com.body.util.country_code

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.JssSpannableString
import auth.u16gw.com.base.apply.listview_adapter.CommonListviewAdapter
import auth.u16gw.com.base.apply.listview_adapter.ListviewViewHolder
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.body.util.PinyinConverter
import com.blankj.utilcode.util.KeyboardUtils
import java.util.Locale

class CountryCodePanelViewHolder(context: Context, mParentView: ViewGroup) :
    AbsViewHolder(context, mParentView), AdapterView.OnItemClickListener {

    companion object {
        private const val TAG = "CountryCodePanelViewHol"
    }

    private var mSearchTv: EditTextWithDeleteV2? = null
    /**
     * Holds the full unfiltered set built in onParseList. Every search filters from it, so entries
     * are never lost when the query is cleared.
     */
    private val mCountryCodeLs = mutableSetOf<CountryCodingV2>()
    /**
     * Given to the adapter in initView and afterwards only changed in place with clear and addAll,
     * each time followed by notifyDataSetChanged.
     */
    private var mList = mutableListOf<CountryCodingV2>()
    private var mCountryList: ListView? = null
    private var mAdapter: CommonListviewAdapter<CountryCodingV2>? = null
    var callback: ((CountryCodingV2) -> Unit)? = null
    var mCurrentCountryCode: CountryCodingV2? = null
    var anchorHeight = 0

    override fun getLayoutId(): Int = R.layout.main_dialog_country_picker
    var isAutoDismiss = true

    private var mLetterText: TextView? = null
    private var mAnchor: View? = null

    override fun initView() {
        mAnchor = mContentView?.findViewById(R.id.mAnchor)
        mLetterText = mContentView?.findViewById(R.id.mLetterText)
        mLetterText?.visibility = View.GONE
        mSearchTv = mContentView?.findViewById(R.id.mSearchTv)
        mCountryList = mContentView?.findViewById(R.id.rv_country)
        mAdapter =
            object : CommonListviewAdapter<CountryCodingV2>(mContext, R.layout.main_item_country, mList) {
                override fun convert(viewHolder: ListviewViewHolder?, item: CountryCodingV2?, position: Int) {
                    onConvert(viewHolder, item, position)
                }
            }
        mCountryList?.adapter = mAdapter
        mSearchTv?.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH
        mSearchTv?.setOnAfterTextChanged {
            onSearch()
        }
        mSearchTv?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchTv?.let { KeyboardUtils.hideSoftInput(it) }
                onSearch()
                true
            } else false
        }
        try {
            onParseList()
            // Counts rows up to the one whose code matches the current selection. If none matches,
            // for example with 3 rows, index ends at 3, one past the last row.
            var index = 0
            for(k in mList){
                if(k.code== mCurrentCountryCode?.code)break
                index++
            }
            mCountryList?.setSelection(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mCountryList?.onItemClickListener = this

        mCountryList?.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Reads the topmost visible row only when rows exist, so the floating letter label
                // tracks the group being scrolled through.
                if(visibleItemCount>0){
                    val item = mAdapter?.getItem(firstVisibleItem) as? CountryCodingV2
                    mLetterText?.text = item?.onFirstLetter
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }
        })
    }


    /**
     * Colours the first occurrence of each related keyword in the name with j_line. Name and code
     * are j_line for the current selection and white for all other rows. The row's own letter
     * label shows only on a group head that is not row 0.
     */
    private fun onConvert(viewHolder: ListviewViewHolder?, item: CountryCodingV2?, position: Int) {
        viewHolder?.setText(R.id.tv_name, JssSpannableString(mContext, item?.countryName ?: "").apply {
            item?.relatedKeyWord?.forEach {
                this.first(it).textColor(R.color.j_line)
            }
        })?.setText(R.id.tv_code, item?.onCode)
            ?.setText(R.id.iv_flag_tv, item?.flagUnicode)
            ?.setText(R.id.mLeText, item?.onFirstLetter)
            ?.setTextColor(
                R.id.tv_code,
                if (item?.code == mCurrentCountryCode?.code) ContextCompat.getColor(
                    mContext, R.color.j_line
                ) else ContextCompat.getColor(
                    mContext, R.color.white
                )
            )
            ?.setTextColor(
                R.id.tv_name,
                if (item?.code == mCurrentCountryCode?.code) ContextCompat.getColor(
                    mContext, R.color.j_line
                ) else ContextCompat.getColor(
                    mContext, R.color.white
                )
            )?.setVisible(R.id.mLeText, item?.mLast != null && position > 0)

    }

    /**
     * Sets every entry's keyWord to the trimmed query before compared decides whether it matches.
     * mList is then rebuilt from the sorted matches.
     */
    private fun onSearch() {
        val s = (mSearchTv?.textString ?: "").trim()
        Log.d(TAG, "onSearch: $s")
        mList.clear()
        val ls = mutableListOf<CountryCodingV2>()
        for (i in mCountryCodeLs) {
            i.keyWord = s
            if (i.compared(s)) {
                ls.add(i)
            }
        }
        mList.addAll(onSorted(ls))
        Log.d(TAG, "onSearch: ${mList.size}")
        mAdapter?.notifyDataSetChanged()
    }


    private fun onParseList() {
        mCountryCodeLs.clear()
        // Each locale gives the dialing code from CountryUtils, the region from locale.country,
        // the English name from Locale.US and the name in the default locale. Locales with no code
        // are skipped.
        for (locale in Locale.getAvailableLocales()) {
            val countryCode = CountryUtils.getCountryCodeByLanguage(locale) ?: ""
            val p = locale.displayCountry
            val en = locale.getDisplayCountry(Locale.US)
            if (countryCode == "") continue
            val v = CountryCodingV2(countryCode, locale.country, en, p)
            // The group letter is the first character of the pinyin conversion of the trimmed
            // country name.
            v.firstLetter = PinyinConverter.onConverter(v.countryName.trim())[0].toString()
            mCountryCodeLs.add(v)
        }
        mList.addAll(onSorted(mCountryCodeLs))
        Log.d(TAG, "onParseList: ${mList.size}")
        mAdapter?.notifyDataSetChanged()

    }

    /**
     * Works on a copy, so the set passed in keeps its own order.
     */
    private fun onSorted(mCountryCodeLs: Collection<CountryCodingV2>): Collection<CountryCodingV2> {
        val ls = mutableListOf<CountryCodingV2>()
        ls.addAll(mCountryCodeLs)
        if (ls.size > 1) {
            ls.sortBy { it.onFirstLetter }
        }

        // Mark the first entry of each letter group
        var last: CountryCodingV2? = null
        for (i in ls) {
            // A row heads a group when its letter differs from the last head's, and the first row
            // is compared against "". For example, letters A, A, B give heads at rows 0 and 2.
            if (i.onFirstLetter != (last?.onFirstLetter ?: "")) {
                i.mLast = i
                last = i
            }
        }

        // Shows the floating letter for the first group, and hides it when the list is empty or
        // the first row is not marked.
        if (ls.isNotEmpty()) {
            val v = ls.first()
            if (v.mLast != null) {
                mLetterText?.visibility = View.VISIBLE
                mLetterText?.text = v.onFirstLetter
            } else {
                mLetterText?.visibility = View.GONE
            }
        } else {
            mLetterText?.visibility = View.GONE
        }

        return ls
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // position indexes mList directly, so it must be the same list the adapter was built with.
        callback?.invoke(mList[position])
        if (isAutoDismiss) removeFromParent()
    }

    override fun layoutParams(): FrameLayout.LayoutParams {
        val expView = super.layoutParams()
        // Overrides the base layout params so the panel fills its container in both directions.
        expView.width = ViewGroup.LayoutParams.MATCH_PARENT
        expView.height = ViewGroup.LayoutParams.MATCH_PARENT
        return expView
    }

    fun onStatusBar(mStatusBarHeight: Int) {
        // Sizes the anchor to the status bar height so the content placed below it begins under
        // the status bar.
        mAnchor?.let {
            val p = it.layoutParams
            p?.height = mStatusBarHeight
            it.layoutParams = p
        }
    }

    fun onKeyboardHeightChange(height: Int) {

    }

}
