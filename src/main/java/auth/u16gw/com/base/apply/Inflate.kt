package auth.u16gw.com.base.apply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates layoutId with this group as parent; attachToRoot adds it. Returns what LayoutInflater
 * returns (the group when attached).
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

@JvmName("inflateInto")
fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int, attachToRoot: Boolean): View =
    parent.inflate(layoutId, attachToRoot)
