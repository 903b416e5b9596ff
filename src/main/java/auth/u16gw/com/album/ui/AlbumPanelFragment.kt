package auth.u16gw.com.album.ui

import android.os.Bundle
import android.view.View

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.FunctionBean
import auth.u16gw.com.album.interfaces.AlbumPanelNode
import auth.u16gw.com.base.JPlayBaseFragment

/**
 * The album's host: Album.Builder.execute starts it with the request, and it shows AlbumFragment;
 * the previews AlbumFragment opens land in this fragment's stack too.
 */
class AlbumPanelFragment : JPlayBaseFragment(), AlbumPanelNode {

    companion object {
        @JvmStatic
        fun newInstance(functionBean: FunctionBean): AlbumPanelFragment {
            val fragment = AlbumPanelFragment()
            fragment.functionBean = functionBean
            return fragment
        }
    }

    override var functionBean: FunctionBean? = null
        private set

    override fun getLayoutId(): Int = R.layout.album_panel_layout

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        loadRootFragment(R.id.container, AlbumFragment.newInstance())
    }

    override fun finish() {
        pop()
    }

    override fun onBackPressed() {
        pop()
    }
}
