/*
 * Loads the news on the IO dispatcher. It builds an ExoPlayer only when that news has a non-empty
 * videoId, and points it at the SurfaceView that forms the fragment's whole view.
 */
package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.news.repository.NewsRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.talvodex.android.newstoday.db.NewsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plays the video (videoId) of the stored news whose id the hosting activity got
 * ("intent_news_id"), full size. Playback pauses with the screen and ends with the view.
 */
class VideoDetailFragment : Fragment() {

    /**
     * Null until the video starts and again after onDestroyView, so onPause and onDestroyView do
     * nothing when no video was found.
     */
    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SurfaceView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing extra gives 0, which is then looked up like any other id.
        val newsId = requireActivity().intent.getLongExtra("intent_news_id", 0L)
        val context = requireContext()
        // Tied to the view's lifecycle, so the lookup is cancelled if the view is destroyed before
        // it finishes, and no player is created for a dead surface.
        viewLifecycleOwner.lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) {
                NewsRepository(NewsDb.getInstance(context)).getNewsByNewsId(newsId)
            } ?: return@launch
            if (news.videoId.isEmpty()) return@launch
            val exoPlayer = ExoPlayer.Builder(context).build()
            player = exoPlayer
            exoPlayer.setVideoSurfaceView(view as SurfaceView)
            exoPlayer.setMediaItem(MediaItem.fromUri(news.videoId))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
    }
}
