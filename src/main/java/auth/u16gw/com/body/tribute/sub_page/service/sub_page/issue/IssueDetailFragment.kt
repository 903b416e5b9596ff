/*
 * Shows the detail of one service question and lets the user mark it helpful or not helpful. The
 * question id comes from the fragment arguments. Once the fragment is lazily initialized, getInfo
 * posts to the detail endpoint and parseData fills the title, the HTML description and the
 * feedback buttons. The StateLayout switches between loading, content and error. Its retry action
 * and every successful submit both rerun getInfo, so the buttons follow the vote state the server
 * returns.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.issue

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.bean.UserInfo
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatter
import auth.u16gw.com.base.gadgets.htmltextview.HtmlFormatterBuilder
import auth.u16gw.com.base.gadgets.htmltextview.HtmlHttpImageGetter
import auth.u16gw.com.base.gadgets.statelayout.StateLayout
import auth.u16gw.com.base.net_work.RestClient
import auth.u16gw.com.base.net_work.bean.DataConvert
import auth.u16gw.com.body.entry.U16gwSDK

import org.json.JSONObject

class IssueDetailFragment : JPlayBaseFragment(), View.OnClickListener {

    private var questionId = ""
    private var mZone: View? = null
    private var mNoHelpful: FrameLayout? = null
    private var mHelpful: FrameLayout? = null
    private var mLoading: StateLayout? = null
    private var mTitle: TextView? = null
    private var mDes: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument leaves an empty id, which is still sent as question_id in both
            // requests.
            questionId = it.getString("questionId", "") ?: ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_issue_detail_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mZone = view.findViewById(R.id.main_zone)
        mNoHelpful = view.findViewById(R.id.main_no_helpful)
        mHelpful = view.findViewById(R.id.main_helpful)
        mLoading = view.findViewById(R.id.mLoading)
        mDes = view.findViewById(R.id.mDesTv)
        mTitle = view.findViewById(R.id.mTitleTv)

        mLoading?.setNoBackground(true)
        // The request only starts in onLazyInitView, so the spinner is shown here to cover the gap
        // until then.
        mLoading?.showLoading()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The ids come from the views bound in onViewCreated, so that method must have run first.
        // They match the branches in onClick.
        for (id in intArrayOf(R.id.mNavBack, mHelpful?.id ?: 0, mNoHelpful?.id ?: 0)) {
            view?.findViewById<View>(id)?.setOnClickListener(this)
        }

        // Retry reruns the whole detail request, including its own loading state.
        mLoading?.setMRetryAction { getInfo() }
        getInfo()
    }

    companion object {

        fun newInstance(questionId: String): IssueDetailFragment {
            return IssueDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("questionId", questionId)
                }
            }
        }
    }

    private fun getInfo() {
        mLoading?.showLoading()
        RestClient.builder(DataConvert(String::class.java))
                .url("/serviceQuestionInfo")
                .params("uid", UserInfo.getUserid())
                .params("token", UserInfo.getToken())
                .params("question_id", questionId)
                .successJsonRaw {
                    try {
                        // Parsing runs before showContent, so a malformed reply switches to the
                        // error state instead of revealing the content.
                        parseData(it ?: "")
                        mLoading?.showContent()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mLoading?.setErrorTextEx("数据异常")
                        mLoading?.showError()
                    }
                }
                .error { _, msg ->
                    mLoading?.setErrorTextEx(msg)
                    mLoading?.showError()
                }
                .failure {
                    mLoading?.setErrorTextEx(U16gwSDK.getContext().getString(R.string.str_not_network))
                    mLoading?.showError()
                }.build().post()
    }

    private fun parseData(json: String) {
        // getJSONObject throws when "info" is missing, which lands in the catch above. optString
        // returns an empty string for missing fields.
        val info = JSONObject(json).getJSONObject("info")
        mTitle?.text = info.optString("title")

        val content = info.optString("content")
        mDes?.text = HtmlFormatter.formatHtml(HtmlFormatterBuilder().setHtml(content).setImageGetter(HtmlHttpImageGetter(mDes, true)))

        // 1 有帮助 2 没帮助
        val status = info.optString("types")
        // Any other value, such as "0" or an empty string, leaves both buttons visible and
        // clickable so the user can still vote.
        if (status == "1") {
            mNoHelpful?.visibility = View.GONE
            mNoHelpful?.isClickable = false
            mHelpful?.isClickable = false
            mHelpful?.isSelected = true
            // After a vote, the zone and the unchosen button are hidden, and the chosen one stays
            // selected but inert.
            mZone?.visibility = View.GONE
        } else if (status == "2") {
            mHelpful?.visibility = View.GONE
            mNoHelpful?.isClickable = false
            mHelpful?.isClickable = false
            mNoHelpful?.isSelected = true
            mZone?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mNavBack -> {
                pop()
            }
            R.id.main_helpful -> {
                submit("1")
            }
            R.id.main_no_helpful -> {
                submit("2")
            }
        }
    }

    /**
     * The tag is sent as types, "1" for helpful and "2" for not helpful, matching the values
     * parseData reads back.
     */
    private fun submit(tag: String) {
        RestClient.builder(DataConvert(String::class.java))
                .url("/serviceQuestionInfoOperate")
                .params("uid", UserInfo.getUserid())
                .params("token", UserInfo.getToken())
                .params("question_id", questionId)
                .params("types", tag)
                .successJsonRaw {
                    // Reloading the detail lets parseData lock the buttons according to the stored
                    // vote rather than the local tap.
                    getInfo()
                }
                .error { _, msg ->
                    ToastView.toastInfo(_mActivity, msg)
                }
                .failure {
                    // Errors and failures only toast and leave the current content and buttons as
                    // they were. The loader shows progress for this call.
                    ToastView.toastInfo(_mActivity, U16gwSDK.getContext().getString(R.string.str_not_network))
                }.loader(_mActivity).build().post()
    }

}
