package app.newsdetail

import android.widget.SeekBar

final class ProgressSeekListener(
    private val host: NewsContentHtmlFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignore
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Ignore
    }

    /**
     * Seeks only when the touch is released. Progress counts seconds, so 42 seeks to 42000 ms.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.also {
            host.player?.seekTo(it.progress * 1000L)
        }
    }
}
