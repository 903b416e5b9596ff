/*
 * Callbacks that the pay web view holder calls on its hosting context, when that context
 * implements them.
 */
package auth.u16gw.com.neck.paying.ui

interface PayWebViewActivityIdeal{
    fun pageBack()
    fun paySuccess()
}
