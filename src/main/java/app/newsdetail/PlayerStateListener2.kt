/*
 * Keeps the host fragment's voice player controls in step with its ExoPlayer. When playback starts
 * or stops, it swaps the lottie animation, the play button and the play/pause icon. Once the
 * player is ready, it formats the duration into host.currentTimeText, sizes the seek bar in
 * seconds and attaches a ProgressSeekListener.
 */
package app.newsdetail

import databinding.NewsContentBinding
import android.view.View
import com.google.android.exoplayer2.Player
import com.talvodex.android.newstoday.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

final class PlayerStateListener2(
    private val host: NewsContentHtmlFragment,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            (host.binding as? NewsContentBinding)?.lottieView?.visibility = View.VISIBLE
            (host.binding as? NewsContentBinding)?.playButton?.visibility = View.GONE
            host.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            // Posts IndexedRunnable(host, 3) to the main handler to run one second later.
            host.mainHandler.postDelayed(IndexedRunnable(host, 3), 1000)
        } else {
            (host.binding as? NewsContentBinding)?.lottieView?.visibility = View.GONE
            (host.binding as? NewsContentBinding)?.playButton?.visibility = View.VISIBLE
            host.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            host.voicePlayerBinding?.also { bind ->
                host.player?.also { player ->
                    (host.binding as? NewsContentBinding)?.lottieView?.visibility = View.VISIBLE
                    (host.binding as? NewsContentBinding)?.lottieView?.playAnimation()
                    val date = Date(player.duration)
                    // At 3600000 ms or more the hour is shown: 4500000 ms gives 1:15:00, while
                    // 95000 ms gives 01:35.
                    val dateFormat = SimpleDateFormat(if (player.duration >= 3600000L) "H:mm:ss" else "mm:ss")
                    // UTC stops the device time zone from shifting the formatted duration.
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    host.currentTimeText = dateFormat.format(date)

                    // The max is in whole seconds, truncated: 95500 ms gives 95.
                    bind.progressBar.max = (player.duration / 1000).toInt()
                    bind.timeText.text = "00:00/${host.currentTimeText}"

                    bind.progressBar.setOnSeekBarChangeListener(ProgressSeekListener(host))

                    if (host.isResumed) player.play()
                }
            }
        }
    }
}
