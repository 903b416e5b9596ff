/*
 * Application subclass that installs MultiDex as soon as the base context is attached, then runs
 * the SDK's one-time initialization in onCreate.
 */
package auth.u16gw.com.body.entry

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

class U16gwAppEntry : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        onSDKInit()
    }

    private fun onSDKInit() {
        U16gwSDK.init()
    }
}
