/*
 * Runs a recharge screen that shows money items in a six-column grid. It loads account types and
 * their items from /payMain, and the user picks items, changes quantities or enters a custom
 * amount, which /payRate converts. The user then attaches images in the list footer and submits
 * everything to /payAddNew. ChargeFragmentHeader holds the bean and the selection state, and
 * ChargeFragmentFooterViewHolder holds the images. handOverBtnRefresh combines the two to set the
 * submit button's selected state, and every path that changes a selection, a quantity or an image
 * calls it again.
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.u16gw.com.R
import auth.u16gw.com.base.SimpleListFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeBean
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeItem
import auth.u16gw.com.body.tribute.sub_page.charge.viewholder.ChargeFragmentHeader
import auth.u16gw.com.neck.view_holder.ChargeFragmentFooterViewHolder
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.JsonParser
import com.lxj.xpopup.XPopup

/**
 * Acts as its own child-click listener, so taps on the views registered in onInitView arrive in
 * onItemChildClick.
 */
class ChargeFragment : SimpleListFragment<ChargeItem>(), ContentViewProxy,
    OnItemChildClickListener {

    /**
     * Holds the /payMain response. It is set only in onFills, and the header reads it lazily
     * through mEntityIdeal.
     */
    private var mChargeBean : ChargeBean? = null

    var mListHeader : ChargeFragmentHeader? = null
    private var mHandOver : View? = null
    private var mFooterViewHolder : ChargeFragmentFooterViewHolder? = null
    /**
     * Makes the description popup appear at most once per fragment instance, even if onNetRequest
     * succeeds again.
     */
    private var isShowDesPop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These base-class flags turn off load-more paging, because the whole list comes from one
        // /payMain call.
        mSuperBackPressedSupport = false
        enableLoadMore = false
        alwaysRefresh = false
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(_mActivity, spanCount)
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        addFixedHeader(R.layout.main_charge_fragment_header)
        view.findViewById<TextView>(R.id.mNavBack)?.run {
            setText(R.string.gift_floating_charge)
            setOnClickListener { pop() }
        }
        with(mAdapter){
            this?.headerViewAsFlow = false
            this?.footerViewAsFlow = false
            this?.addChildClickViewIds(R.id.mCusLay, R.id.dis_num, R.id.add_num, R.id.num_text)
            this?.setOnItemChildClickListener(this@ChargeFragment)
        }
        mRecyclerView?.itemAnimator?.changeDuration = 0
        // mEntityIdeal is a lambda rather than a value, so the header always sees the current
        // mChargeBean, including one stored after this point.
        mListHeader = ChargeFragmentHeader(_mActivity).apply {
            mEntityIdeal = {mChargeBean}
        }
        mListHeader?.let {
            headerFixed?.addView(it)
        }
        // Runs when the header's account-type selection changes. It loads that type's moneyList
        // into the grid. When no type is selected the index is -1 and the list is left as it was.
        mListHeader?.mCallback = {
            val index = mListHeader?.accountTypeListIndexOfSelected() ?: -1
            if (index >= 0) {
                val list = mChargeBean?.info?.accountTypeList?.get(index)?.moneyList
                loadListData(list)
            }
            if (mAdapter?.data?.isNotEmpty() == true){
                // Jumps back to the top so the newly loaded list starts from its first item.
                mRecyclerView?.scrollToPosition(0)
            }
            handOverBtnRefresh()
        }
        addFixedFoot(R.layout.main_charge_fragment_footer_submit)
        mHandOver = footerFixed?.findViewById(R.id.mHandOver)
        // DebouncingUtils drops rapid repeat taps, so one press starts at most one upload and
        // submission.
        mHandOver?.setOnClickListener { v ->
            if (DebouncingUtils.isValid(v)){
                onHandOver()
            }
        }
        handOverBtnRefresh()
        // This is the loading overlay for submission. It stays hidden until onHandOver shows it,
        // and every result path of submitted hides it again.
        addFixedContent(R.layout.main_charge_fragment_footer_submit_loading)
        mContent?.visibility = View.GONE
        addBackgroundLayout(R.layout.main_bg_layout)
    }

    /**
     * Checks only that at least one item is selected. The image count affects only the button's
     * selected look, not whether this runs.
     */
    private fun onHandOver() {
        val accountTypeSelectedItem = mListHeader?.accountTypeSelectedItem()
        // When no account type is selected the chain yields null, which is not true, so the method
        // goes on to upload.
        if (accountTypeSelectedItem?.chargeItemSelectedList?.isNullOrEmpty() == true){
            ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.game_leve))
            return
        }
        mContent?.visibility = View.VISIBLE
        // Uploads the footer images first, then passes the resulting strings to submitted.
        mFooterViewHolder?.uploadImg {imgLs ->
            submitted(imgLs)
        }
    }

    private fun submitted(imgLs: List<String>) {
        val accountTypeSelectedItem = mListHeader?.accountTypeSelectedItem()
        val chargeItemSelectedList = accountTypeSelectedItem?.chargeItemSelectedList
        // Encodes the selected items as "payId:count". For example, items with pay ids 3 and 7 and
        // counts 2 and 1 give "3:2" and "7:1".
        val paramsList = arrayListOf<String>().apply {
            chargeItemSelectedList?.forEach{e ->
                add("${e.payId()}:${e.goodsNumText()}")
            }
        }
        val cusItem : ChargeItem? = accountTypeSelectedItem?.cusItem()
        var payId = ""
        // A custom item replaces the joined item list with its own payId. Without one, pay_id
        // becomes, for example, "3:2,7:1".
        if (cusItem == null){
            //道具充值
            payId = paramsList.joinToString(",")
        }else{
            //自定义充值
            payId = accountTypeSelectedItem?.cusItem()?.payId() ?: ""
        }
        // money stays empty unless the selected account type has a custom item with an amount set.
        var cusMoney = ""
        if (accountTypeSelectedItem != null){
            cusMoney = accountTypeSelectedItem.cusItem()?.mCusMoney ?: ""
        }
        // The image strings are comma-joined, in the order uploadImg returned them, into the
        // single pic parameter.
        val pic = imgLs.joinToString(",")
        RestClient.builder(DataConvert(String::class.java))
            .url("/payAddNew")
            .params("transfer_id", accountTypeSelectedItem?.transfer_id ?: "")
            .params("pay_id", payId)
            .params("money", cusMoney)
            .params("pic", pic)
            .successJsonRaw{
                // On success the screen hides the overlay, clears the attached images, closes
                // itself and shows a confirmation toast.
                mContent?.visibility = View.GONE
                mFooterViewHolder?.clear()
                pop()
                ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.send_success))
            }.error { code, msg ->
                mContent?.visibility = View.GONE
                ToastView.toastInfo(_mActivity, msg)
            }.failure {
                mContent?.visibility = View.GONE
                ToastView.toastInfo(_mActivity, U16gwSDK.getContext().resources.getString(R.string.str_not_network))
            }.build().post()
    }

    /**最后加入一个footer*/
    override fun addHeaderAndFooterInList() {
        super.addHeaderAndFooterInList()
        // The footer is inflated with the fragment's root for layout parameters but not attached
        // to it. addFooterView places it after all list items.
        val footer = LayoutInflater.from(_mActivity).inflate(R.layout.main_charge_fragment_footer, requireView() as ViewGroup, false)
        mAdapter?.addFooterView(footer)
        val containerLayout = footer.findViewById<ViewHolderPanelView>(R.id.mChargeFootContainer)
        // Image changes in the footer call handOverBtnRefresh so the button keeps up. Until this
        // runs, mFooterViewHolder is null and the image count counts as 0.
        mFooterViewHolder = ChargeFragmentFooterViewHolder(_mActivity, containerLayout).apply {
            mCallback = {
                handOverBtnRefresh()
            }
        }
        mFooterViewHolder?.attachFragment = this
        mFooterViewHolder?.let {
            containerLayout.addViewHolder(this, it)
        }
    }

    /**
     * The button is selected only when at least one item is selected and at least one image is
     * attached. For example, two items with no images gives false, and two items with one image
     * gives true.
     */
    private fun handOverBtnRefresh() {
        val imgSize = mFooterViewHolder?.getImgSize() ?: 0
        val accountTypeSelectedItem = mListHeader?.accountTypeSelectedItem()
        val chargeItemSelectedList = accountTypeSelectedItem?.chargeItemSelectedList
        mHandOver?.isSelected = (chargeItemSelectedList != null && chargeItemSelectedList.size > 0 && imgSize > 0)
    }

    /**
     * On success the bean is prepared and the header and submit bar appear. On a server error or a
     * network failure the loading view shows the message and both are hidden, so nothing can be
     * submitted against missing data.
     */
    override fun onNetRequest() {
        RestClient.builder(DataConvert(ChargeBean::class.java))
            .url("/payMain")
            .success{ data ->
                onFills(data)
                mListHeader?.setVisibility(View.VISIBLE)
                footerFixed?.setVisibility(View.VISIBLE)
                showDesPop()
            }
            .error { code, msg ->
                mLoading?.setMErrorText(msg)
                mLoading?.showError()
                mListHeader?.setVisibility(View.GONE)
                footerFixed?.setVisibility(View.GONE)
                Log.d("IError", "onError: $msg")
            }
            .failure {
                mLoading?.setMErrorText(U16gwSDK.getContext().resources.getString(R.string.str_not_network))
                mLoading?.showError()
                mListHeader?.setVisibility(View.GONE)
                footerFixed?.setVisibility(View.GONE)
            }
            .build()
            .post()
    }

    private fun showDesPop() {
        if (isShowDesPop){
            return
        }
        isShowDesPop = true
        // The popup gets the loaded bean, so this must run after onFills has stored it.
        val pop = ChargeFragmentDesPop(_mActivity)
        pop.mChargeBean = mChargeBean
        XPopup.Builder(_mActivity).hasStatusBar(false).hasNavigationBar(false).hasBlurBg(true).asCustom(pop).show()
    }

    /**
     * Prepares each account type before the header sees it. If the type has any non-custom item,
     * the first one is preselected, and every item gets a parent link to its type. For example,
     * [custom, A, B] preselects A.
     */
    private fun onFills(data: ChargeBean?) {
        data?.run {
            info?.accountTypeList?.forEach {
                val lst = it.moneyList
                // A null list gives null here, which is not false, so types without items are
                // skipped.
                if (lst?.isNullOrEmpty() == false){
                    //判断是否存在不可编辑
                    val infos = lst.filter {
                        !it.isCus
                    }
                    if (infos.isNotEmpty()){
                        it.addItem(infos[0])
                    }
                    lst.forEach { i ->
                        i.parent = it
                    }
                }
            }
        }
        // The bean is stored only after it has been prepared, so update() and the header's
        // mEntityIdeal lambda see the preselected items.
        mChargeBean = data
        // Rebuilds the header from the prepared bean, which in turn drives the list through
        // mCallback.
        mListHeader?.update()
    }

    companion object {
        private const val TAG = "ChargeFragment"
        private const val spanCount = 6
        /**
         * The arguments bundle is empty, so the screen needs no inputs.
         */
        fun newInstance(): ChargeFragment {
            val args = Bundle()
            val fragment = ChargeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getItemLayout(): Int {
        return R.layout.main_charge_fragment_list_item
    }

    /**
     * Custom items show the amount panel and regular items show the quantity controls. The
     * selected highlight comes from the header's selection, not from the item.
     */
    override fun convertItem(holder: JssBaseViewHolder?, item: ChargeItem) {
        val name = item.name ?: ""
        holder?.setText(R.id.textMoney, name)
            ?.setText(R.id.mValueTv, item.onMoney())
            ?.setText(R.id.num_text, item.goodsNumText())
            ?.setText(R.id.mCusTv, "${item.money}")
            ?.setViewVisible(R.id.mCusLay, item.isCus)
            ?.setViewVisible(R.id.num_lay , !item.isCus)
            ?.setViewSelect(R.id.mItemPanel, mListHeader?.containItem(item) ?: false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Adapter positions include header rows, so they are subtracted to get the data index.
        // Positions that fall past the data, such as the footer, are ignored.
        val pos = position - (mAdapter?.headerLayoutCount ?: 0)
        if (pos < (mAdapter?.data?.size ?: 0)){
            val mItem = mAdapter?.getItem(pos)
            // Keeps the adapter position, not the data index, because notifyItemChanged in
            // updateCus needs the adapter position.
            mItem?.ui_pos = position
            //判断是否为自定义
            if (mItem?.isCus == true && mItem.isCusMoneyZero()){
                setCustom(mItem)
                return
            }else if(mListHeader?.containItem(mItem) == true){
                mListHeader?.removeItem(mItem)
                // Deselecting resets the quantity to 0, so reselecting the item starts fresh.
                mItem?.goods_num = 0
            }else{
                mListHeader?.addItem(mItem)
            }
            mListHeader?.updateMoney(mItem)
            notifyItem(mItem)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the same header offset as onItemClick.
        val pos = position - (mAdapter?.headerLayoutCount ?: 0)
        if (pos >= (mAdapter?.data?.size ?: 0)){
            return
        }
        val mItem = mAdapter?.getItem(pos)
        mItem?.ui_pos = position //用于界面刷新
        when(view.id){
            R.id.num_text->{
                if (DebouncingUtils.isValid(view)){
                    // This popup edits the item's quantity, as the GoodsNum type sets.
                    // OnItemChildClickCallback gets the item, the popup and this fragment to apply
                    // the result.
                    val pop = NumberInputPop(_mActivity)
                    pop.mSelectedItem = mItem
                    pop.mType = NumberInputPop.GoodsNum
                    val popupCallback = OnItemChildClickCallback(mItem, pop, this)
                    XPopup.Builder(_mActivity)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .maxWidth(requireView().width)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(popupCallback)
                        .asCustom(pop)
                        .show()
                }
            }
            R.id.mCusLay->{
                if (DebouncingUtils.isValid(view)){
                    setCustom(mItem)
                }
            }
            R.id.dis_num->{
                //商品数量
                mItem?.goods_num = mItem?.goods_num?.minus(1) ?: 0
                mListHeader?.addItem(mItem)
                mListHeader?.updateMoney(mItem)
                notifyItem(mItem)
            }
            R.id.add_num->{
                //商品数量
                mItem?.goods_num = mItem?.goods_num?.plus(1) ?: 0
                mListHeader?.addItem(mItem)
                mListHeader?.updateMoney(mItem)
                notifyItem(mItem)
            }
        }
    }

    /**
     * Rebinds every row rather than only mItem, then refreshes the submit button.
     */
    internal fun notifyItem(mItem: ChargeItem?) {
        mAdapter?.notifyDataSetChanged()
        handOverBtnRefresh()
    }

    private fun setCustom(mItem: ChargeItem?) {
        // mType is left at the popup's default, unlike the quantity popup. SetCustomCallback
        // handles the entered amount.
        val pop = NumberInputPop(_mActivity)
        pop.mSelectedItem = mItem
        val popupCallback = SetCustomCallback(pop, this, mItem)
        XPopup.Builder(_mActivity)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .maxWidth(requireView().width)
            .autoOpenSoftInput(true)
            .setPopupCallback(popupCallback)
            .asCustom(pop)
            .show()
    }

    /**
     * Asks /payRate to convert the entered amount in the selected account type's currency, with a
     * loader shown. On a parse error, a server error or a network failure, the custom amount and
     * rate are cleared and the row and button are refreshed.
     */
    internal fun updateCus(text: String, mItem: ChargeItem?) {
        val accountTypeSelectedItem = mListHeader?.accountTypeSelectedItem()
        RestClient.builder(DataConvert(String::class.java))
            .url("/payRate")
            .params("currency", accountTypeSelectedItem?.currency ?: "")
            .params("money", text)
            .loader(_mActivity)
            .successJsonRaw {
                try {
                    onParse(it ?: "", text, mItem)
                }catch (e : Exception){
                    e.printStackTrace()
                    mItem?.mCusMoney = ""
                    mItem?.mCusMoneyRate = ""
                    mListHeader?.updateMoney(mItem)
                    // ui_pos is only rebound when it is 0 or more. An item with no stored position
                    // is skipped.
                    if ((mItem?.ui_pos ?: -1) >= 0){
                        mAdapter?.notifyItemChanged(mItem?.ui_pos ?: 0)
                    }
                    handOverBtnRefresh()
                }
            }
            .error { code, msg ->
                ToastView.toastInfo(_mActivity, msg)
                mItem?.mCusMoney = ""
                mItem?.mCusMoneyRate = ""
                mListHeader?.updateMoney(mItem)
                if ((mItem?.ui_pos ?: -1) >= 0){
                    mAdapter?.notifyItemChanged(mItem?.ui_pos ?: 0)
                }
                handOverBtnRefresh()
            }
            .failure {
                ToastView.toastInfo(_mActivity, U16gwSDK.getContext().resources.getString(R.string.str_not_network))
                mItem?.mCusMoney = ""
                mItem?.mCusMoneyRate = ""
                mListHeader?.updateMoney(mItem)
                if ((mItem?.ui_pos ?: -1) >= 0){
                    mAdapter?.notifyItemChanged(mItem?.ui_pos ?: 0)
                }
                handOverBtnRefresh()
            }
            .build()
            .post()
    }

    private fun onParse(it: String, text: String, mItem: ChargeItem?) {
        val jsonParser = JsonParser()
        // Reads info.usdMoney and info.currencyUsd from the raw response. A missing field or a
        // non-object body throws here, and updateCus catches it and clears the custom amount.
        val jo = jsonParser.parse(it).asJsonObject.get("info").asJsonObject
        val usdMoney = jo.get("usdMoney").asString
        val usdCur = jo.get("currencyUsd").asString
        // Stores the entered text as the amount, plus the converted value and unit from the
        // response. It then selects the item and refreshes the row totals and the button.
        mItem?.mCusMoney = text
        mItem?.mCusMoneyRate = usdMoney
        mItem?.mCusMoneyUnit = usdCur
        mListHeader?.addItem(mItem)
        mListHeader?.updateMoney(mItem)
        notifyItem(mItem)
        handOverBtnRefresh()
    }

}
