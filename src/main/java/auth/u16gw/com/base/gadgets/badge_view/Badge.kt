package auth.u16gw.com.base.gadgets.badge_view

/**
 * A badge bound to a view (QBadgeView.bindTarget).
 */
interface Badge {
    /**
     * Takes the badge off its view; animate fades it out first.
     */
    fun hide(animate: Boolean)
}
