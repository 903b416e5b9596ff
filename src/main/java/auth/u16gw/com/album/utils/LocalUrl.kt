package auth.u16gw.com.album.utils

import android.widget.ImageView

import androidx.annotation.IdRes

import auth.u16gw.com.base.recycler.JssBaseViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a local image file into the ImageView; a path that names no file leaves it empty.
 */
fun ImageView.localUrl(path: String?) {
    Glide.with(this).load(path).into(this)
}

/**
 * Loads a local video's first frame into the ImageView.
 */
fun ImageView.localVideoUrl(path: String?) {
    Glide.with(this).load(path).apply(RequestOptions.frameOf(0)).into(this)
}

fun JssBaseViewHolder.setImageLocalUrl(@IdRes id: Int, path: String?): JssBaseViewHolder {
    getView<ImageView>(id).localUrl(path)
    return this
}

fun JssBaseViewHolder.setVideoLocalUrl(@IdRes id: Int, path: String?): JssBaseViewHolder {
    getView<ImageView>(id).localVideoUrl(path)
    return this
}
