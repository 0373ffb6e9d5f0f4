/*
 * A button panel in a news detail that, depending on the news flags and the lock screen, either
 * wires a click that fetches the article source or hides itself. setupReadSource takes the first
 * of three branches that matches, and fetchSource runs the fetch on the IO dispatcher in a
 * standalone coroutine scope.
 */
package com.talvodex.android.newstoday.widget.news.detail

import android.app.KeyguardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nh.ReadSourceViewBinding

import app.detail.cover.AnalyticsTracker
import tj.CoroutineContexts
import tj.setOnSafeClick

class ReadSourceView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ReadSourceViewBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.read_source_view, this, false)
        addView(rootView)
        binding = ReadSourceViewBinding.bind(rootView)
    }

    fun setupReadSource(
        news: News,
        onLocked: ((isByUser: Boolean) -> Unit)? = null,
        onUnlocked: (() -> Unit)? = null,
    ) {
        // 非解锁样式，强制展示源文章按钮
        if (!Analytics.isEnabled() || !news.isShowFullContent) {
            // Here the lock state is read at click time: when locked, the click logs the unlock
            // event and calls onUnlocked, otherwise it calls onLocked(true); the view stays
            // visible.
            binding.actionReadSource.setOnSafeClick {
                fetchSource(this, news)
                val keyguardManager =
                    NewsApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (keyguardManager.isKeyguardLocked) {
                    AnalyticsTracker.logEvent("UnlockScreen_NewsDetail_Click", "From", "ReadFull")
                    onUnlocked?.invoke()
                } else {
                    onLocked?.invoke(true)
                }
            }
            return
        }

        // Reached only when Analytics.isEnabled() and isShowFullContent are both true; a click
        // calls onLocked(true), fetches, and then hides this whole view.
        if (news.isWebStyle) {
            binding.actionReadSource.setOnSafeClick {
                onLocked?.invoke(true)
                fetchSource(this, news)
                visibility = View.GONE
            }
            return
        }

        // Here the lock state is read once at setup: when the screen is unlocked, the view is
        // hidden at once and no click handler is set.
        val keyguardManager =
            NewsApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            binding.actionReadSource.setOnSafeClick {
                onLocked?.invoke(true)
                fetchSource(this, news)
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun fetchSource(readSourceView: ReadSourceView, news: News) {
            // The new scope is not tied to the view, so the fetch keeps running after the view
            // goes away.
            CoroutineScope(Dispatchers.IO + CoroutineContexts.exceptionHandler).launch {
                FetchSourceTerminal.fetchSource(news)
            }
        }
    }
}
