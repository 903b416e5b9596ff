package auth.u16gw.com.base.apply

import android.widget.ImageView
import auth.u16gw.com.base.global.SevenWAppGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Loads the image at url into this view, fading it in.
 */
fun ImageView.netUrl(url: String) {
    Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}

/**
 * Loads the image at url into this view as it comes, without the fade.
 */
fun ImageView.netUrlNor(url: String) {
    Glide.with(this).load(url).dontAnimate().into(this)
}

/**
 * Shows a frame of the video at url (or the image, when url names one) in this view.
 */
fun ImageView.netVideoUrl(url: String?) {
    Glide.with(this).asBitmap().load(url).into(this)
}

/**
 * Fetches the image at url into Glide's disk cache, so a later load finds it there.
 */
fun onCacheImg(url: String) {
    Glide.with(SevenWAppGlobals.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
}
