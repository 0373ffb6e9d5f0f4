/*
 * Seeks the host's player when the user lets go of the seek bar. The player is fetched through the
 * lambda on each release, so if it is null, no seek happens.
 */
package app.newsdetail

import android.widget.SeekBar
import com.google.android.exoplayer2.Player
import com.talvodex.android.newstoday.ui.news.detail.NewsContentFragment

final class ProgressSeekListener(
    private val playerOf: () -> Player?,
) : SeekBar.OnSeekBarChangeListener {
    constructor(host: NewsContentFragment) : this({ host.player })
    constructor(host: NewsContentHtmlFragment) : this({ host.player })

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignore
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Ignore
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.also {
            // Progress is in seconds: 95 seeks to 95000 ms.
            playerOf()?.seekTo(it.progress * 1000L)
        }
    }
}
