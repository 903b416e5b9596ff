package auth.u16gw.com.body.h5.widget

import android.app.Activity

/**
 * The object pages reach as "androidObject". The pages name its JavaScript methods, and no page
 * here names one, so it has none yet; a subclass adds them and is set with onNewJsTalking.
 */
open class WebViewJsTalking(protected val activity: Activity)
