/*
 * Holds the password-setting form: an account label, an optional current-password field, and new
 * and confirm password fields, inflated from a fixed layout by the AbsViewHolder base. Callers set
 * the account text and the reset flag first. initView then binds the views and applies both
 * values, and the three getters read the typed text back.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.password_setting.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.gadgets.EditTextWithDeleteV2
import auth.u16gw.com.base.gadgets.abs_view_holder.AbsViewHolder

class PasswordSettingViewHolder(context: Context, mParentView: ViewGroup) : AbsViewHolder(context, mParentView) {
    private var mAccount: TextView? = null
    private var mPrimaryPw: EditTextWithDeleteV2? = null
    private var mPrimaryPwFrame: View? = null
    private var mNewPw: EditTextWithDeleteV2? = null
    private var mConfirmPw: EditTextWithDeleteV2? = null

    private var mAccountTxt = ""

    // When false, the primary password field is hidden
    private var isResetPw = true


    override fun getLayoutId(): Int = R.layout.main_password_setting_view_holder


    /**
     * The account text and the reset flag are read only here, so changes made through the setters
     * after this call do not reach the views.
     */
    override fun initView() {
        mAccount = mContentView?.findViewById(R.id.password_setting_account)
        mPrimaryPw = mContentView?.findViewById(R.id.password_setting_primary_pw)
        mNewPw = mContentView?.findViewById(R.id.password_setting_new_pw)
        mConfirmPw = mContentView?.findViewById(R.id.password_setting_confirm_pw)
        mPrimaryPwFrame = mContentView?.findViewById(R.id.password_setting_primary_pw_frame)

        mAccount?.text = mAccountTxt

        if (!isResetPw) {
            mPrimaryPwFrame?.visibility = View.GONE
        }

    }

    /**
     * Keeps the base parameters but forces full width, so the form spans its FrameLayout parent.
     */
    override fun layoutParams(): FrameLayout.LayoutParams {
        val param = super.layoutParams()
        param.width = FrameLayout.LayoutParams.MATCH_PARENT
        return param
    }


    /**
     * Each getter returns an empty string when its field has not been bound, so callers can
     * compare results without null checks.
     */
    fun getPrimaryPw(): String = this.mPrimaryPw?.getTextString() ?: ""
    fun getNewPw(): String = this.mNewPw?.getTextString() ?: ""
    fun getConfirmPw(): String = this.mConfirmPw?.getTextString() ?: ""

    fun setOnAccountTxt(txt : String) {
        this.mAccountTxt = txt
    }

    fun setOnResetPw(isResetPw : Boolean) {
        this.isResetPw = isResetPw
    }


}
