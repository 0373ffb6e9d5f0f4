package com.talvodex.android.newstoday.ui.push

import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.push.click.PaperNewsClickListener
import com.talvodex.android.newstoday.core.push.task.PaperState
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask

/**
 * The morning or night paper over the lock screen: the stored paper's news, one row each; a tap
 * opens that news (PaperNewsClickListener).
 */
class MorningNightPaperActivity : AppCompatActivity() {

    /** Reported as the source of the news opened from here. */
    @JvmField
    var source = "MorningPaper"

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        super.onCreate(savedInstanceState)
        val morning = intent.getBooleanExtra(PaperState.KEY_MORNING, true)
        source = if (morning) "MorningPaper" else "NightPaper"
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        val paper = PushNotifyTask.instance.paperState.pendingPaper()
        if (paper.isEmpty()) {
            finish()
            return
        }
        paper.forEach { news ->
            list.addView(TextView(this).apply {
                text = news.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener(PaperNewsClickListener(this@MorningNightPaperActivity, news))
            })
        }
    }

    companion object {
        /** The paper was opened: it no longer waits for the next unlock. */
        @JvmStatic
        fun markClicked(activity: MorningNightPaperActivity) {
            PushNotifyTask.instance.paperState.clearPaper()
        }
    }
}
