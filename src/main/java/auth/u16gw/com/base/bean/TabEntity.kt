/*
 * Feeds a tab layout a title string resource and selected and unselected icon ids; a titleId of -1
 * yields an empty title instead of a resource lookup.
 */
package auth.u16gw.com.base.bean

import auth.u16gw.com.base.global.SevenWAppGlobals
import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(
    private val titleId: Int = -1, private val selectedIcon: Int = 0,
    private val unSelectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String =
        if (titleId != -1) SevenWAppGlobals.getContext().getString(titleId) else ""

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon

}
