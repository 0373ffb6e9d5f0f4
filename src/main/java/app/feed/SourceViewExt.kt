package app.feed

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.init.ImageLoader
import com.talvodex.android.newstoday.model.News

/** Shows the story's source: its icon in this view and its name in nameView. */
fun ImageView.bindSource(news: News, activity: FragmentActivity, nameView: TextView) {
    nameView.text = news.mediaName
    ImageLoader.with(activity).load(news.mediaIconUrl).into(this)
}
