package app.city

import android.widget.ImageView
import app.init.ImageLoader

/** Loads a reader's picture into the view, cut round; the reader's name describes the view. */
fun ImageView.loadAvatar(url: String?, name: String?) {
    contentDescription = name
    ImageLoader.with(this).load(url).circleCrop().into(this)
}
