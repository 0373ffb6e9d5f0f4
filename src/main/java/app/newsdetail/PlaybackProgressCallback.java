/*
 * Handler callback that refreshes the HTML content fragment's audio controls once per tick. While
 * the controls exist and the player is playing, it sets the progress bar in whole seconds, shows
 * elapsed time against the fragment's stored total-time text, and posts the next tick one second
 * later on the fragment's main handler. When the controls are gone or playback has stopped,
 * nothing new is posted, so the ticks end until something posts one again.
 */
package app.newsdetail;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import databinding.PlayerControlBinding;

import kotlin.jvm.internal.Intrinsics;


public final class PlaybackProgressCallback implements Handler.Callback {
    public final NewsContentHtmlFragment fragment;

    public PlaybackProgressCallback(NewsContentHtmlFragment newsContentHtmlFragment) {
        this.fragment = newsContentHtmlFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        NewsContentHtmlFragment this$0 = this.fragment;
        int i = NewsContentHtmlFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        PlayerControlBinding playerControlBinding = this$0.voicePlayerBinding;
        // Null when the fragment has no player controls bound; the tick then ends without updating
        // anything.
        if (playerControlBinding != null) {
            final NewsContentHtmlFragment newsContentHtmlFragment = this$0;
            SimpleExoPlayer simpleExoPlayer = newsContentHtmlFragment.player;
            if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                Date date = new Date(simpleExoPlayer.getCurrentPosition());
                // Elapsed time, so the device time zone must not shift it
                SimpleDateFormat timeFormat = new SimpleDateFormat(simpleExoPlayer.getDuration() >= 3600000L ? "H:mm:ss" : "mm:ss");
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Example: 125000 ms gives "02:05"; for audio of an hour or more 3725000 ms gives
                // "1:02:05", matching the duration text.
                String format = timeFormat.format(date);
                // Integer division truncates, e.g. 125400 ms gives 125.
                int currentPosition = (int) (simpleExoPlayer.getCurrentPosition() / 1000);
                playerControlBinding.progressBar.setProgress(currentPosition);
                playerControlBinding.timeText.setText(format + "/" + newsContentHtmlFragment.currentTimeText);
                // The next tick is posted only from inside this playing branch, which is what ends
                // the loop after a pause.
                newsContentHtmlFragment.mainHandler.postDelayed(new IndexedRunnable(newsContentHtmlFragment, 3), 1000L);
            }
        }
        // Returning true marks the message as handled, even when nothing was updated.
        return true;
    }
}
