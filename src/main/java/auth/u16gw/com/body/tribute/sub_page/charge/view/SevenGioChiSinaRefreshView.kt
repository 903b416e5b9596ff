/*
 * Acts as a SinaRefreshView header that supplies its own layout through getLayout. It also
 * replaces the pull-down, release and refreshing prompts with this app's string resources.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.view

import android.content.Context
import android.util.AttributeSet

import auth.u16gw.com.R

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView

class SevenGioChiSinaRefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    SinaRefreshView(context, attrs, defStyle) {
    /**
     * Runs after the SinaRefreshView constructor has finished, so these values replace any the
     * base class assigned while it was being built.
     */
    init {
        pullDownStr = context.getString(R.string.sw_pull_down_str)
        releaseRefreshStr = context.getString(R.string.sw_release_refresh_str)
        refreshingStr = context.getString(R.string.sw_refreshing_str)
    }

    override fun getLayout(): Int {
        return R.layout.main_sina_refresh_view
    }
}
