// Stand-in for com.example.litepal.AppGlobals, the app-context holder beside the LitePal copy
// (LitePal is not served). Only the member U16gwSDK calls.
package com.example.litepal

import android.annotation.SuppressLint
import android.app.Application

object AppGlobals {
    /**
     * The process's application, found without a context being passed in, so the no-argument
     * LitePal.initialize() can work.
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
