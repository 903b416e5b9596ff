package auth.u16gw.com.base

import androidx.appcompat.app.AppCompatActivity

import auth.u16gw.com.base.apply.hideSysUI

import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate

/**
 * Every SDK screen: back goes to its fragments first (see JPlayBaseFragment.onBackPressedSupport), then to
 * onBackPressedSupport, which pops a started fragment or finishes the screen. The system UI is hidden again
 * on every resume, as the game runs full screen.
 */
abstract class JPlayBaseActivity : AppCompatActivity(), ISupportActivity {

    private val mDelegate = SupportActivityDelegate(this)

    override fun getSupportDelegate(): SupportActivityDelegate = mDelegate

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    override fun onResume() {
        super.onResume()
        hideSysUI()
    }

    override fun onBackPressed() {
        mDelegate.onBackPressed()
    }

    override fun onBackPressedSupport() {
        mDelegate.onBackPressedSupport()
    }
}
