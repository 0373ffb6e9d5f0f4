/*
 * Keeps the voice-player controls of a NewsContentFragment in step with an ExoPlayer. When
 * playback starts or stops, it swaps the lottie animation and the play button in the content
 * binding, and switches the play or suspend icon in the voice player binding. When the player
 * becomes ready, it fills in the duration text, sizes the progress bar in whole seconds, attaches
 * a ProgressSeekListener and starts playback. All the state it reads and writes lives on the
 * fragment: binding, voicePlayerBinding, player, durationText, uiHandler and resumed.
 */
package app.newsdetail


import com.talvodex.android.newstoday.ui.news.detail.NewsContentFragment
import android.view.View
import com.google.android.exoplayer2.Player
import com.talvodex.android.newstoday.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import databinding.NewsContentBinding

/**
 * Player.Listener that keeps the voice player controls of a [NewsContentFragment]
 * in step with playback.
 */
internal class PlayerStateListener(
    private val fragment: NewsContentFragment,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // While playing, the animation takes the play button's place; when playback stops, the two
        // views swap back.
        if (isPlaying) {
            if (fragment.binding is NewsContentBinding) (fragment.binding as NewsContentBinding).lottieView.visibility =
                View.VISIBLE
            if (fragment.binding is NewsContentBinding) (fragment.binding as NewsContentBinding).playButton.visibility =
                View.GONE
            fragment.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_suspend)
            // showVoiceTask runs one second after playback begins, posted through the fragment's
            // uiHandler.
            fragment.uiHandler.postDelayed({
                fragment.showVoiceTask()
            }, 1000)
        } else {
            if (fragment.binding is NewsContentBinding) (fragment.binding as NewsContentBinding).lottieView.visibility =
                View.GONE
            if (fragment.binding is NewsContentBinding) (fragment.binding as NewsContentBinding).playButton.visibility =
                View.VISIBLE
            fragment.voicePlayerBinding?.playButton?.setImageResource(R.drawable.ic_details_play)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // STATE_READY is ignored unless the voice player layout is bound and the fragment
            // holds a player.
            if (fragment.voicePlayerBinding != null) {
                fragment.player?.let { player ->
                    if (fragment.binding is NewsContentBinding) (fragment.binding as NewsContentBinding).lottieView.visibility =
                        View.VISIBLE
                    if (fragment.binding is NewsContentBinding) {
                        (fragment.binding as NewsContentBinding).lottieView.playAnimation()
                    }
                    // Duration is in milliseconds. Formatting it as a Date with "mm:ss" gives, for
                    // example, 95000 ms as "01:35"; an hour or more gets an hour field ("1:01:35").
                    val newsDuration: Long = player.duration
                    val newsDate = Date(newsDuration)
                    val sdf = SimpleDateFormat(if (newsDuration >= 3600000L) "H:mm:ss" else "mm:ss")
                    // With UTC as the time zone, the device's offset is not added to the duration,
                    // so only the elapsed time is formatted.
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    fragment.durationText = sdf.format(newsDate)
                    // The progress bar counts whole seconds, so a 95000 ms track gives a max of
                    // 95.
                    fragment.voicePlayerBinding?.progressBar?.max = (player.duration / 1000).toInt()
                    // The time text starts at zero against the formatted total, for example
                    // "00:00/01:35".
                    fragment.voicePlayerBinding?.timeText?.text = "00:00/${fragment.durationText}"
                    fragment.voicePlayerBinding?.progressBar?.setOnSeekBarChangeListener(
                        ProgressSeekListener(fragment)
                    )
                    // 当前页面ResumeD之后才去执行
                    if (fragment.resumed) {
                        player.play()
                    }
                }
            }
        }
    }
}
