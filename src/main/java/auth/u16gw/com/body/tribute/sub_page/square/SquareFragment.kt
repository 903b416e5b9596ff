/*
 * A sub-page fragment that shows its title in a text view and reports its icon, title, page id and
 * opened state to the GiftBagSubPageIdeal contract. It uses that interface's default animation
 * duration and visibility callbacks. Lazy view setup runs once per instance, and newInstance
 * builds it with an empty argument bundle.
 */
package auth.u16gw.com.body.tribute.sub_page.square

import android.os.Bundle
import android.view.View
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.JPlayBaseFragment
import auth.u16gw.com.body.tribute.sub_page.GiftBagSubPageIdeal

/*
 * 广场
 */
class SquareFragment : JPlayBaseFragment(), GiftBagSubPageIdeal {


    override fun animateDuration(): Long {
        // Calls the default body that GiftBagSubPageIdeal supplies instead of the base fragment's.
        return super<GiftBagSubPageIdeal>.animateDuration()
    }

    override fun onPageSupportInvisible() {
        super<GiftBagSubPageIdeal>.onPageSupportInvisible()
    }

    override fun onPageSupportVisible() {
        super<GiftBagSubPageIdeal>.onPageSupportVisible()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so this value replaces whatever the base class set during
        // creation.
        mSuperBackPressedSupport = false
    }


    override fun getLayoutId(): Int {
        return R.layout.main_square_fragment
    }

    override fun icon(): Int {
        return R.drawable.main_gift_floating_square
    }

    override fun title(): Int {
        return R.string.gift_floating_square
    }

    private var isInit = false

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Guards against a repeated lazy-init callback, so the title is written only once per
        // fragment instance.
        if (isInit) {
            return
        }
        isInit = true


        view?.findViewById<TextView>(R.id.mTitle)?.setText(title())
    }

    override fun onRootView(): View {
        // requireView throws if called before the view is created or after it is destroyed.
        return requireView()
    }

    private var pageOpened = false

    /**
     * Reports the last status passed to onPageOpenedStatus and is false until the first call.
     */
    override fun isPageOpened(): Boolean {
        return pageOpened
    }

    override fun onPageOpenedStatus(mOpenedStatus: Boolean) {
        pageOpened = mOpenedStatus
    }

    override fun pageId(): Int {
        // Fixed id for this page.
        return 100
    }

    companion object {

        fun newInstance(): SquareFragment {
            val args = Bundle()

            val fragment = SquareFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
