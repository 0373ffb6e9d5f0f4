/*
 * Play/pause button handler for the audio player in the HTML news content fragment. A tap pauses a
 * playing player; otherwise it resumes, first rewinding to the start and clearing the progress bar
 * when playback has reached the end. When the fragment has no player, the tap does nothing.
 */
package app.newsdetail;

import android.view.View;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import databinding.PlayerControlBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final NewsContentHtmlFragment fragment;
    public final PlayerControlBinding playView;

    public PlayPauseClickListener(NewsContentHtmlFragment newsContentHtmlFragment, PlayerControlBinding playerControlBinding) {
        this.fragment = newsContentHtmlFragment;
        this.playView = playerControlBinding;
    }

    @Override
    public final void onClick(View view) {
        NewsContentHtmlFragment this$0 = this.fragment;
        PlayerControlBinding playView = this.playView;
        int i = NewsContentHtmlFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(playView, "$playView");
        SimpleExoPlayer simpleExoPlayer = this$0.player;
        if (simpleExoPlayer != null) {
            // Returns right after pausing, so one tap never both pauses and resumes.
            if (simpleExoPlayer.isPlaying()) {
                simpleExoPlayer.pause();
                return;
            }
            // At or past the duration means the track finished; e.g. position 60000 ms with
            // duration 60000 ms seeks to 0 so playback restarts from the beginning.
            if (simpleExoPlayer.getCurrentPosition() >= simpleExoPlayer.getDuration()) {
                simpleExoPlayer.seekTo(0L);
                playView.progressBar.setProgress(0);
            }
            // Reads the fragment's player field again and checks it for null before calling play.
            BasePlayer simpleExoPlayer2 = this$0.player;
            if (simpleExoPlayer2 == null) {
                return;
            }
            simpleExoPlayer2.play();
        }
    }
}
