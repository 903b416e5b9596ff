package auth.u16gw.com.album.global

import android.content.Context

import auth.u16gw.com.base.global.SevenWAppGlobals

/**
 * The application context for the album's screens and scans: the SDK's own.
 */
object AlbumAppGlobals {
    @JvmStatic
    fun getContext(): Context = SevenWAppGlobals.getContext()
}
