package app.follow2;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentFollowNewsBinding;

import java.util.ArrayList;

import app.city.LoadMoreScrollListener;

/**
 * Drives queued reloads on message 1, re-posting itself every 50 ms while work remains.
 */
public final class FeedLoadHandler implements Handler.Callback {

    public final FollowFragment owner;

    public FeedLoadHandler(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        FollowFragment fragment = this.owner;

        // While a load is running, check again in 50 ms
        if (fragment.isVisible) {
            // Removing first keeps at most one message 1 pending.
            fragment.handler.removeMessages(1);
            fragment.handler.sendEmptyMessageDelayed(1, 50L);
            return false;
        }

        // An empty queue ends the loop with no re-post, and each queued request triggers one full
        // reload. This handler sets the busy flag but never clears it.
        if ((Integer) fragment.scrollRequests.poll() != null) {
            fragment.isVisible = true;

            ListAdapter feedAdapter = fragment.adapter;
            if (feedAdapter != null) {
                feedAdapter.submitList(new ArrayList<>());
            }

            fragment.scrollToTopOnLoad = true;
            fragment.getViewModel().isLoading = true;

            FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.binding;

            SwipeRefreshLayout swipe = binding != null ? binding.refreshLayout : null;
            if (swipe != null) {
                swipe.setRefreshing(true);
            }

            fragment.getViewModel().startLoad();
            // The page index is reset before loadPage reads it, so every reload starts at page 1.
            fragment.pageIndex = 1;

            if (fragment.backTopHelper != null) {
                LoadMoreScrollListener scrollListener = fragment.backTopHelper;
                if (scrollListener != null) {
                    scrollListener.resetState();
                }
            }

            owner.getViewModel().loadPage(fragment.pageIndex);
            fragment.handler.removeMessages(1);
            fragment.handler.sendEmptyMessageDelayed(1, 50L);
        }

        return false;
    }
}
