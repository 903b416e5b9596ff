/*
 * Runs the page for a new work order. newInstance puts the title in the arguments, onCreate reads
 * it, and onInitView builds the back button, the input and the picture panel, keeping the input
 * and the holder for onSend. A tap on upload runs onSend, which refuses empty text and then either
 * posts at once or first waits for the picture upload. workOrderAdd posts the order and ends every
 * outcome with a toast; only success calls onNotify and pops the page.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.my_issue_history

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.os.bundleOf

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.gadgets.abs_view_holder.ContentViewProxy
import auth.u16gw.com.base.gadgets.abs_view_holder.ViewHolderPanelView
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.base.net_work.callback.IError
import auth.u16gw.com.base.net_work.callback.IFailure
import auth.u16gw.com.base.net_work.callback.ISuccessJsonRaw
import auth.u16gw.com.neck.view_holder.MyIssueSendViewHolder

import com.blankj.utilcode.util.DebouncingUtils

/**
 * A new work order: the question's text and up to 3 pictures (MyIssueSendViewHolder). The
 * pictures are uploaded first, then the order goes to "/serviceWorkOrderAdd" with their names;
 * once it is stored the list page is told and this page closes.
 */
class MyIssueSendFragment : JPlayBaseFragment(), ContentViewProxy {

    /**
     * Empty when the arguments carry no title.
     */
    private var mTitle = ""
    private var mInput: EditText? = null
    private var mSendHolder: MyIssueSendViewHolder? = null
    /**
     * Set through setOnNotify; while it is null, a stored order only shows the toast.
     */
    private var onNotify: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.main_my_issue_send_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives an empty title.
        mTitle = arguments?.getString("mTitle").orEmpty()
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        view.findViewById<TextView>(R.id.mNavBack).apply {
            text = mTitle
            setOnClickListener { pop() }
        }
        mInput = view.findViewById(R.id.et_input)
        val panel = view.findViewById<ViewHolderPanelView>(R.id.mIssuePicAre)
        // The holder gets this fragment as attachFragment and is registered with the panel; onSend
        // later asks it for the picture count and to do the upload.
        mSendHolder = MyIssueSendViewHolder(_mActivity, panel).also {
            it.attachFragment = this
            panel.addViewHolder(this, it)
        }
        view.findViewById<View>(R.id.mUpLoad).setOnClickListener {
            // DebouncingUtils.isValid turns away a repeated tap on the same view within its
            // debounce window, so a quick double tap does not post the order twice.
            if (DebouncingUtils.isValid(it)) onSend()
        }
    }

    /**
     * Called when the order has been stored.
     */
    fun setOnNotify(onNotify: () -> Unit) {
        this.onNotify = onNotify
    }

    private fun onSend() {
        // Trimmed, so input of only spaces counts as empty and is refused with a toast.
        val content = mInput?.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.my_issue_des_fix))
            return
        }
        // Copied to a local val, so the null check and the later calls see the same holder.
        val holder = mSendHolder
        // With no holder or no picture chosen, the order is sent at once with an empty images
        // value.
        if (holder == null || holder.getImgSize() == 0) {
            workOrderAdd(content, "")
            return
        }
        // A failed upload gives an empty list, and the upload has already said why.
        holder.uploadImg { names ->
            if (names.isNotEmpty()) workOrderAdd(content, names.joinToString(","))
        }
    }

    /**
     * images is "" or the uploaded names joined by commas; for example, the names x and y give
     * "x,y". The request runs with the activity's loader.
     */
    private fun workOrderAdd(content: String, images: String) {
        RestClient.builder(DataConvert(String::class.java))
            .url("/serviceWorkOrderAdd")
            .params("content", content)
            .params("images", images)
            .successJsonRaw(object : ISuccessJsonRaw {
                override fun onSuccess(response: String?) {
                    ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.send_success))
                    // onNotify runs before pop, while this page is still on the stack.
                    onNotify?.invoke()
                    pop()
                }
            })
            .error(object : IError {
                override fun onError(code: Int, msg: String?) {
                    // The server's message is shown as is. The page stays open with its input
                    // kept, so the player can send again.
                    ToastView.toastInfo(_mActivity, msg)
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    ToastView.toastInfo(_mActivity, _mActivity.getString(R.string.str_not_network))
                }
            })
            .loader(_mActivity)
            .build()
            .post()
    }

    companion object {
        fun newInstance(title: String): MyIssueSendFragment {
            return MyIssueSendFragment().apply {
                // The title travels in the arguments, which the fragment keeps when it is
                // recreated.
                arguments = bundleOf("mTitle" to title)
            }
        }
    }
}
