package com.talvodex.android.newstoday.ui.share

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.db.NewsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shares one news item: the item is read from the database by its row id (extra
 * "EXTRA_KEY_AUTO_ID", see openShareActivity) and its title and link go to the system share sheet.
 * The screen has no view of its own and closes once the sheet is up; an unknown id just closes it.
 */
class ShareAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared once; a recreated screen only closes.
        if (savedInstanceState != null) {
            finish()
            return
        }
        val autoId = intent.getLongExtra(EXTRA_KEY_AUTO_ID, 0L)
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) {
                NewsDb.getInstance(applicationContext).newsDao().findNewsByIdSuspend(autoId)
            }
            if (news != null) {
                val text = listOf(news.title, news.linkUrl).filter { !it.isNullOrEmpty() }.joinToString("\n")
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, news.title)
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                startActivity(Intent.createChooser(send, null))
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_KEY_AUTO_ID = "EXTRA_KEY_AUTO_ID"
    }
}
