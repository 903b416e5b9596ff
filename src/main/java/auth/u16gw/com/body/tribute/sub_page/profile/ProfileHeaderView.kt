/*
 * Shows the header at the top of the profile list, built from the layout inflated in init. update
 * binds the avatar, background and notification images, the balance, the nickname and the uid from
 * a profile bean, and it adds a red count badge when there are unread messages. A tap on the
 * notification icon is forwarded to mIntoSysMsg, which the owning page sets. A tap on the
 * account-switch text clears the user and closes the activity. The background image is clipped to
 * the outline that ProfileHeaderOutlineProvider supplies.
 */
package auth.u16gw.com.body.tribute.sub_page.profile

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.netUrl
import auth.u16gw.com.base.apply.JssSpannableString
import auth.u16gw.com.base.gadgets.badge_view.Badge
import auth.u16gw.com.base.gadgets.badge_view.QBadgeView
import auth.u16gw.com.body.entry.U16gwSDK

import com.blankj.utilcode.util.ActivityUtils

class ProfileHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr){

    /**
     * The badge from the previous update, kept so the next update can hide it first.
     */
    private var mBadge: Badge? = null

    fun update(response: UserProfileBean?){
        mProfileBean = response
        // A null response or a null image field binds an empty string instead of an address.
        mUserAvatar.netUrl(response?.userAvatarImages ?: "")
        mProfileBag.netUrl(mProfileBean?.backgroundImages ?: "")
        mNotify.netUrl(mProfileBean?.systemMessageImages ?: "")
        // The old badge is hidden before any new one is made. When the count falls to 0, no badge
        // remains.
        mBadge?.hide(false)
        // A null response or a null messageNum counts as 0, so no badge is shown.
        if((response?.messageNum ?: 0) > 0){
            mBadge = QBadgeView(context)
                .setBadgeNumber(response?.messageNum ?: 0)
                .setBadgeTextSize(10f, true)
                .setGravityOffset(14f, 0f, true)
                .setBadgePadding(4f, true)
                .setBadgeGravity(Gravity.START or Gravity.TOP)
                .setBadgeBackgroundColor(ContextCompat.getColor(U16gwSDK.getContext(), R.color.color_FF0000))
                .bindTarget(findViewById(R.id.mNotifyFrame))
        }
        // The text is the wage label plus the money plus the currency, with money defaulting to
        // "0.00". The money part is passed to first and then made bold.
        mInfoWage.text = JssSpannableString(context,
            (U16gwSDK.getContext().getString(R.string.m_user_wage) + (mProfileBean?.money ?: "0.00") + mProfileBean?.currency))
            .first(mProfileBean?.money ?: "0.00")
            .bold()
        mInfoUserName.text = mProfileBean?.nick ?: ""
        mInfoUserAccount.text = mProfileBean?.uid ?: ""
    }

    private val mUserAvatar: ImageView
    private val mInfoWage: TextView
    private val mInfoUserName: TextView
    private val mInfoUserAccount: TextView

    private val mNotify: ImageView
    private val mProfileBag: ImageView
    private val mAccountSwitch: TextView

    private var mProfileBean : UserProfileBean? = null

    /**
     * Stays null until the owner assigns it, and a tap on the notification icon before then does
     * nothing.
     */
    var mIntoSysMsg: (() -> Unit)? = null

    init{
        // The layout must be inflated into this view before any of the findViewById lookups below,
        // because they search this view's children.
        inflate(context,R.layout.main_profile_header_view,this)

        mUserAvatar = findViewById(R.id.mUserAvatar)
        mInfoWage = findViewById(R.id.mInfoWage)
        mInfoUserName = findViewById(R.id.mInfoUserName)
        mInfoUserAccount = findViewById(R.id.mInfoUserAccount)
        mNotify = findViewById(R.id.mNotify)
        mProfileBag = findViewById(R.id.mProfileBag)
        mAccountSwitch = findViewById(R.id.mAccountSwitch)

        mNotify.setOnClickListener {
            mIntoSysMsg?.invoke()
        }

        mAccountSwitch.setOnClickListener {
            lastLogIn()
        }

        mProfileBag.outlineProvider = ProfileHeaderOutlineProvider()
        // Without clipToOutline, the outline provider only shapes shadows and does not trim the
        // background image.
        mProfileBag.clipToOutline = true
    }

    /**
     * The context must be an Activity, or the casts throw. User data is cleared first, then the
     * activity is finished, then the exit listener is told, once.
     */
    private fun lastLogIn(){
        U16gwSDK.userEvent().userClear(context as Activity, false)
        ActivityUtils.finishActivity(context as Activity)
        U16gwSDK.userEvent().getUserLoginExit()?.onLoginExit()
    }
}
