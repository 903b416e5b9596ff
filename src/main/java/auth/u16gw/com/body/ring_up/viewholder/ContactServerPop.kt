/*
 * Shows a centered popup that fetches a list of contact entries from "/apiNew" by POST and shows
 * each entry in a grid with an icon, its description and a copy button, plus a text block from the
 * response. getInfo drives the LoadingLayout from loading to content or error, and the retry
 * listener and onCreate both call it. fillData feeds the response into the adapter, whose convert
 * step passes each row to onConvert. Dismissing calls hideSysUI on the context.
 */
package auth.u16gw.com.body.ring_up.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.apply.hideSysUI
import auth.u16gw.com.base.gadgets.loading_layout.LoadingLayout
import auth.u16gw.com.base.gadgets.xview.XGridLayout
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XQuickViewHolder
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccess
import auth.u16gw.com.body.entry.U16gwSDK
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView

class ContactServerPop(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var mXGridLayout: XGridLayout? = null
    private var mAdapter: CommAdapter<ContactServerBean>? = null
    private var mLoadingLayout: LoadingLayout? = null
    private var mInfo: TextView? = null

    override fun onCreate() {
        super.onCreate()

        mXGridLayout = findViewById(R.id.mXGridLayout)

        mLoadingLayout = findViewById(R.id.mLoadingLayout)

        mInfo = findViewById(R.id.mDes)

        // Row binding is passed to onConvert, so a change to how rows look needs only that method.
        mAdapter = object : CommAdapter<ContactServerBean>(context, R.layout.main_login_contact_sever_item_pop) {
            override fun convert(holder: XQuickViewHolder?, item: ContactServerBean?, position: Int) {
                this@ContactServerPop.onConvert(holder, item, position)
            }
        }

        mXGridLayout?.setAdapter(mAdapter)

        // Retry runs the same request as the first load, so it goes through loading, content and
        // error again.
        mLoadingLayout?.setMRetryListener {
            getInfo()
        }

        getInfo()

        // Each listed id that exists in the layout gets this popup as its click listener, and ids
        // that are missing are skipped.
        intArrayOf(R.id.onDismiss).forEach {
            findViewById<View>(it)?.setOnClickListener(this)
        }
    }

    /**
     * A null item binds an empty image URL and empty text. The copy button copies the raw
     * description rather than the output of onDescription.
     */
    private fun onConvert(holder: XQuickViewHolder?, item: ContactServerBean?, position: Int) {
        holder?.setImgNet(R.id.mIcon, item?.images ?: "")
                ?.setText(R.id.mTitle, onDescription(item?.description ?: ""))
                ?.setOnClickListener(R.id.mCopy) {
                    ClipboardUtils.copyText(item?.description ?: "")
                    ToastView.toastInfo(context, U16gwSDK.getContext().getString(R.string.sw_copy))
                }
    }

    /**
     * Returns its input unchanged, so the title shown is exactly the description.
     */
    private fun onDescription(s: String): String {
        return s
    }

    override fun getImplLayoutId(): Int = R.layout.main_login_contact_sever_pop

    /**
     * On success the data is filled before the content is shown. An error code puts the server
     * message on the error view. A failure shows the error view without changing its text.
     */
    private fun getInfo() {
        mLoadingLayout?.showLoading()
        RestClient.builder(DataConvert<ContactServerBeanWrapper>(ContactServerBeanWrapper::class.java)).url("/apiNew").success(object : ISuccess<ContactServerBeanWrapper> {
            override fun onSuccess(response: ContactServerBeanWrapper?) {
                fillData(response)
                mLoadingLayout?.showContent()
            }
        }).error(object : IError {
            override fun onError(code: Int, msg: String) {
                mLoadingLayout?.setErrorText(msg)
                mLoadingLayout?.showError()
            }
        }).failure(object : IFailure {
            override fun onFailure() {
                mLoadingLayout?.showError()
            }
        }).build().post()
    }

    /**
     * A null wrapper or list empties the grid. The max item count follows the list size, for
     * example 3 entries gives setMaxItem(3), and falls back to 1 when the list is null.
     */
    private fun fillData(mWrapper: ContactServerBeanWrapper?) {
        mAdapter?.replaceAll(mWrapper?.list ?: emptyList())

        mXGridLayout?.setMaxItem(mWrapper?.list?.size ?: 1)

        mInfo?.text = mWrapper?.content ?: ""
    }

    /**
     * Caps the width at 60% of the longer screen side, so 1080x2340 gives 1404 whatever the
     * orientation.
     */
    override fun getMaxWidth(): Int {
        return (Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.6f).toInt()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.onDismiss -> {
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        context.hideSysUI()
    }

}
