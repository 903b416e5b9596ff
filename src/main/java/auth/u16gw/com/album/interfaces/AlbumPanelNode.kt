package auth.u16gw.com.album.interfaces

import auth.u16gw.com.album.bean.FunctionBean

/**
 * The fragment that hosts the album's screens: it holds the request and closes the album.
 */
interface AlbumPanelNode {
    val functionBean: FunctionBean?

    fun finish()

    fun onBackPressed()
}
