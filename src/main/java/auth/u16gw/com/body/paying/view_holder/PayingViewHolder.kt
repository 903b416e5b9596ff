/*
 * Shows a payment panel that loads payment channels through the shared PayHelper, lists them as a
 * single-choice list and starts payment with the chosen one. mParam is read in initView, both for
 * the price text and for the channel request, so setParam has to run before initView. The raw
 * response goes into mDataLs, and only NorPayBeanListItem entries become the rows in mPayRows that
 * the list shows. mCurrentPos indexes those rows. PayHelper reports back through onResult and
 * onShowDialog, and a finished payment closes the hosting Activity.
 */
package auth.u16gw.com.body.paying.view_holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.JssSpannableString
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.goneAlphaAnimation
import auth.u16gw.com.base.apply.visibleAlphaAnimation
import auth.u16gw.com.base.apply.netUrlNor
import auth.u16gw.com.base.bean.play_param.PlayingParam
import auth.u16gw.com.base.config.ApiPath
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderContentView
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.base.paying.OnPlayResultListener
import auth.u16gw.com.base.paying.PayBean
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.h5.SevenGioChiWebViewActivity
import auth.u16gw.com.neck.paying.PayHelper
import auth.u16gw.com.neck.paying.model.PayBeanList

import com.blankj.utilcode.util.ScreenUtils

class PayingViewHolder(context: Context, mParentView: ViewGroup) :
    AbsViewHolder(context, mParentView), View.OnClickListener,
    AdapterView.OnItemClickListener, OnPlayResultListener {

    /**
     * Rows that back the adapter. Each map holds the bean under the data key plus its image, name
     * and check flag, and a row's index equals its list position.
     */
    private val mPayRows = mutableListOf<MutableMap<String, Any?>>()
    /**
     * Channels from the last response, which can include items other than NorPayBeanListItem that
     * get no row.
     */
    private val mDataLs = mutableListOf<PayBean>()
    private var mAdapter: SimpleAdapter? = null
    /**
     * Starts at 0, so the first shown channel is preselected. A reload does not reset it.
     */
    private var mCurrentPos = 0
    private var mParam: PlayingParam? = null
    private var tabMode: TextView? = null
    private var mLoading: LoadingLayout? = null
    private var mPayOrder: TextView? = null
    private var mPayDialog: FrameLayout? = null
    private var mListView: ListView? = null
    private var mPayResult: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int = R.layout.main_paying_view_holder

    override fun initView() {
        // Clears the singleton's earlier state before this holder registers as its result
        // listener.
        PayHelper.getInstance().onDestroy()
        PayHelper.getInstance().setPlayResultListener(this)
        mLoading = mContentView?.findViewById(R.id.mLoading)
        tabMode = mContentView?.findViewById(R.id.tabMode)
        mPayDialog = mContentView?.findViewById(R.id.mPayDialog)
        mPayOrder = mContentView?.findViewById(R.id.sw_pay_order)
        mContentView?.setOnClickListener {
            removeFromParent()
        }

        val gameBackground = U16gwSDK.configurator.getGameBackground()
        tabMode?.text = (gameBackground?.companyInformation ?: "")
        // If mParam is null this becomes the text "null".
        val productPrice = mParam?.money.toString()
        mPayOrder?.apply {
            // The text is info, a tab, the price and then ext, with "$" when ext is null. For
            // example, info "Gems", money 6 and ext null give "Gems\t6$". The price part is passed
            // to first(...).bold().
            text = JssSpannableString(
                mContext,
                "${mParam?.info}" + 0x09.toChar() + productPrice + "${mParam?.ext ?: "$"}"
            ).first(productPrice).bold()
        }
        mListView = mContentView?.findViewById(R.id.mListView)
        // Binds the img7, title and check keys to the row views. The Boolean under check is set on
        // the Checkable view.
        mAdapter = object : SimpleAdapter(
            mContext,
            mPayRows,
            R.layout.main_paying_view_holder_list_item,
            arrayOf(img, title, check),
            intArrayOf(R.id.img7, R.id.title, R.id.sw_pay_check)
        ) {
            // The default handling runs first. A value of "gopay" then gets the bundled icon, and
            // any other value is loaded as a network image, with null treated as an empty string.
            override fun setViewImage(v: ImageView?, value: String?) {
                super.setViewImage(v, value)
                if ("gopay" == value) {
                    v?.setImageResource(R.drawable.main_google_icon)
                } else {
                    v?.netUrlNor(value ?: "")
                }
            }
        }
        mListView?.adapter = mAdapter
        mListView?.onItemClickListener = this
        val ctr = intArrayOf(
            R.id.iv_close,
            R.id.sw_pay_btn,
            R.id.sw_pay_tip,
            R.id.mServiceName
        )
        // All four controls are routed to onClick.
        for (i in ctr.indices) {
            mContentView?.findViewById<View>(ctr[i])?.setOnClickListener(this)
        }
        // Retry repeats the same fetch.
        mLoading?.setRetryListener {
            getPayListChannel()
        }
        getPayListChannel()
    }

    private fun getPayListChannel() {
        mLoading?.showLoading()
        // In immediate mode the panel is hidden and payment starts at once, without showing the
        // channel list.
        if (PayHelper.getInstance().isImmediacyToPay) {
            mContentView?.visibility = View.GONE
            PayHelper.getInstance().toPay(mContext, mParam)
            return
        }
        PayHelper.getInstance().getPayListChannel(
            mParam,
            object : ISuccess<PayBeanList> {
                override fun onSuccess(response: PayBeanList?) {
                    mDataLs.clear()
                    // A null response or null list clears the channels.
                    mDataLs.addAll(response?.list ?: emptyList())
                    onPayListRefresh()
                    mLoading?.showContent()
                    // Only a list that is present but empty shows the empty state. A null list
                    // stays on the content view with no rows.
                    if (response?.list?.isEmpty() == true) {
                        mLoading?.showEmpty()
                    }
                }
            },
            object : IError {
                override fun onError(code: Int, msg: String) {
                    // The server message is stored before the error state is shown, so the error
                    // state can display it.
                    mLoading?.mErrorText = msg
                    mLoading?.showError()
                }
            })
    }

    override fun enterInAnim(mPreView: ViewHolderContentView?) {
        // In immediate mode the previous view is not faded and this one stays hidden.
        if (!PayHelper.getInstance().isImmediacyToPay){
            mPreView?.goneAlphaAnimation()
            mContentView?.visibility = View.VISIBLE
        }
    }

    private fun onPayListRefresh() {
        // Rebuilds all rows from mDataLs and marks as checked the row whose shown index equals
        // mCurrentPos.
        mPayRows.clear()
        // position counts only the items shown in the list
        var index = 0
        mDataLs.forEach { item ->
            if (item is PayBean.NorPayBeanListItem) {
                mPayRows.add(
                    mutableMapOf(
                        mData to item,
                        img to item.payImg,
                        title to item.payName,
                        check to (index == mCurrentPos)
                    )
                )
                // Counting only kept items keeps the row indices aligned with list positions. For
                // example, with data [Nor, other, Nor] the second Nor item gets index 1.
                index++
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The panel is centred and full width, and its height is computed from the screen, so a 2000
     * px screen gives 1600 px.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val params = super.layoutParams()
        params.gravity = Gravity.CENTER
        params.height=(ScreenUtils.getScreenHeight()*0.8).toInt()
        // The height is fixed at 80% of the screen height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        return params
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.iv_close -> {
                removeFromParent()
            }
            R.id.sw_pay_btn -> {
                toPay()
            }
            R.id.mServiceName -> {
                // Assumes the context is an Activity, which is finished after the service centre
                // opens.
                val mActivity = mContext as Activity
                U16gwSDK.userEvent().entryServerCenter(mActivity)
                mActivity.finish()
            }
            R.id.sw_pay_tip -> {
                // Opens the service terms page in the web view activity.
                SevenGioChiWebViewActivity.entry(
                    mContext,
                    U16gwSDK.getContext().getString(R.string.str_service_terms),
                    url = ApiPath.serviceUrl()
                )
            }
        }
    }

    private fun toPay() {
        // An empty list or a position past the end shows a toast. For example, with no rows,
        // mCurrentPos 0 >= size 0 triggers it.
        if (mCurrentPos < 0 || mCurrentPos >= mPayRows.size) {
            ToastView.toastInfo(mContext, mContext.getString(R.string.str_choose_pay))
            return
        }
        // Takes the bean stored under the data key in the selected row.
        val bean = (mPayRows[mCurrentPos][mData]) as PayBean

        // The channel's type name is written onto the shared mParam, which is then handed to
        // PayHelper.
        mParam?.apply {
            payType = bean.payTypeName
        }
        PayHelper.getInstance().toPay(mContext, mParam)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // The list position indexes mPayRows directly.
        mCurrentPos = position
        onListRefresh()
    }

    private fun onListRefresh() {
        // Only the check flags change, and the rows are not rebuilt from mDataLs.
        mPayRows.forEachIndexed { index, item ->
            item[check] = (index == mCurrentPos)
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun removeAllFromParent() {
        // Releases the result launcher, if any, and resets PayHelper in the same way initView does
        // before it registers.
        super.removeAllFromParent()
        mPayResult?.unregister()
        mPayResult = null
        PayHelper.getInstance().onDestroy()
    }

    override fun removeFromParent() {
        // Same clean-up as removeAllFromParent, for removal of this holder only.
        super.removeFromParent()
        mPayResult?.unregister()
        mPayResult = null
        PayHelper.getInstance().onDestroy()
    }

    private fun dismissDialogV2() {
        mPayDialog?.goneAlphaAnimation()
    }

    private fun createDialogV2() {
        mPayDialog?.visibleAlphaAnimation()
    }

    override fun onResult(notifyStatus: Boolean, msg: String) {
        // Shows the message, passes the outcome to the SDK's pay listener when one is set, and
        // then closes the Activity.
        ToastView.toastInfo(mContext, msg)
        if (notifyStatus) {
            U16gwSDK.onPaying().getIPayListener()?.success()
        } else {
            U16gwSDK.onPaying().getIPayListener()?.error()
        }
        onVanish()
    }

    override fun onVanish() {
        (mContext as Activity).finish()
    }

    override fun onShowDialog(isShowDialog: Boolean) {
        // PayHelper uses this to fade its overlay in or out.
        if (isShowDialog) {
            createDialogV2()
        } else {
            dismissDialogV2()
        }
    }

    fun setParam(mParam: PlayingParam) {
        this.mParam = mParam
    }

    companion object {
        /**
         * Keys into the row maps. They match the from-array given to the adapter, and img maps to
         * "img7".
         */
        private const val TAG = "PayingViewHolder"
        private const val check = "check"
        private const val title = "title"
        private const val img = "img7"
        private const val mData = "data"
    }
}
