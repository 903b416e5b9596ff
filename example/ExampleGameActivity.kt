package auth.u16gw.example

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.ring_up.delegate.UserLoginCallback

/** A game's first screen: it shows its title and asks the SDK for a login. */
class ExampleGameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Example game" })
        U16gwSDK.userEvent().onLogin(this, object : UserLoginCallback {
            override fun onLoginSuccess(res: String) {
                println("game: logged in $res")
            }
        })
    }
}
