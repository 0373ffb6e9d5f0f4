package com.talvodex.android.newstoday.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.dpToPx
import app.detail.cover.showToastResId
import app.location.CityLocator
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.PostUserContentEvent
import com.talvodex.android.newstoday.network.req.UgcPostContentReq
import eventbus.postEvent
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The composer of a reader's post (plain form): a text field and a send button. The text goes to
 * the server as a post of the reader's city; the stored post is announced with
 * PostUserContentEvent (tab = the type the screen was opened with: 1 election discussion,
 * 2 post, 3 discussion) and the screen closes. Empty text is not sent.
 */
class PostActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PostActivity::class.java)
            intent.putExtra("intent_post_type", type)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var type = 2
    private lateinit var input: EditText
    private lateinit var send: Button
    private var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("intent_post_type", 2)
        val pad = 16.dpToPx().toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        input = EditText(this).apply {
            gravity = Gravity.TOP or Gravity.START
            minLines = 5
        }
        send = Button(this).apply { setText(R.string.App_Comment) }
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
        setContentView(root)
        send.setOnClickListener { submit() }
    }

    private fun submit() {
        val text = input.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            showToastResId(R.string.App_Comment_empty)
            return
        }
        if (sending) return
        sending = true
        val (lat, lng) = CityLocator.getLatLng()
        val request = UgcPostContentReq(
            text, CityLocator.getRegion(), CityLocator.getCityName(), CityLocator.getServiceCityId(),
            lat.toString(), lng.toString(), UUID.randomUUID().toString(), emptyList(), emptyList()
        )
        lifecycleScope.launch {
            val (response, error) = UserApiHolder.request { postUgcContent(request) }
            sending = false
            val news = response?.takeIf { error == null && it.code == 0 }?.data?.news
            if (news == null) {
                showToastResId(R.string.App_Comment_Failed_Network)
                return@launch
            }
            postEvent(PostUserContentEvent(type, news))
            finish()
        }
    }
}
