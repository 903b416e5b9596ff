/*
 * Binds each FAQ entry to a row: its title to mTitle and its description to mDes.
 */
package auth.u16gw.com.body.tribute.sub_page.profile.account_band

import android.content.Context

import auth.u16gw.com.R
import auth.u16gw.com.base.gadgets.xview.adapter.CommAdapter
import auth.u16gw.com.base.gadgets.xview.adapter.XQuickViewHolder
import auth.u16gw.com.body.tribute.sub_page.profile.account_band.bean.AccountBandSettingQuestion

/**
 * The binding FAQ below the account rows: each question with its answer.
 */
class AccountBandSettingQuestionAdapter(context: Context, layoutId: Int) :
    CommAdapter<AccountBandSettingQuestion>(context, layoutId) {

    override fun convert(holder: XQuickViewHolder?, item: AccountBandSettingQuestion?, position: Int) {
        // The safe calls chain both setText calls, so a null holder binds nothing, and a null item
        // passes null for both texts.
        holder?.setText(R.id.mTitle, item?.title)
            ?.setText(R.id.mDes, item?.description)
    }
}
