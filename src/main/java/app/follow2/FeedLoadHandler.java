/*
 * Runs a self-rescheduling poll on message 1 of the fragment's handler. While a load is busy it
 * waits 50 ms; when a scroll request is queued, it resets the feed to page 1 and starts a full
 * reload. Returning false lets the Handler's own handleMessage also see each message.
 */
package app.follow2;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import databinding.FragmentFollowNewsBinding;

import java.util.ArrayList;

import app.city.LoadMoreScrollListener;

public final class FeedLoadHandler implements Handler.Callback {

    public final FollowFragment owner;

    public FeedLoadHandler(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        FollowFragment fragment = this.owner;

        // While a load is running, check again in 50 ms
        if (fragment.isLoading()) {
            // Removing pending copies first keeps at most one delayed check queued.
            fragment.getHandler().removeMessages(1);
            fragment.getHandler().sendEmptyMessageDelayed(1, 50L);
            return false;
        }

        // An empty queue ends the loop with no re-post, and each queued request triggers one full
        // reload. The busy flag is cleared when the load's result arrives (FollowLoadResultHandler).
        if ((Integer) fragment.getScrollRequests().poll() != null) {
            fragment.setLoading(true);

            ListAdapter feedAdapter = fragment.getAdapter();
            if (feedAdapter != null) {
                // Clearing the list before the reload drops stale items; with no adapter yet, only
                // the load state changes.
                feedAdapter.submitList(new ArrayList<>());
            }

            fragment.setScrollToTopOnLoad(true);
            fragment.getViewModel().setLoading(true);

            FragmentFollowNewsBinding binding = (FragmentFollowNewsBinding) fragment.binding;

            SwipeRefreshLayout swipe = binding != null ? binding.swipeRefresh : null;
            if (swipe != null) {
                swipe.setRefreshing(true);
            }

            fragment.getViewModel().startLoad();
            // Setting the index to 1 before loadPage makes the reload fetch the first page, and
            // the back-top listener's state is reset to match.
            fragment.setPageIndex(1);

            if (fragment.getBackTopHelper() != null) {
                LoadMoreScrollListener scrollListener = fragment.getBackTopHelper();
                if (scrollListener != null) {
                    scrollListener.resetState();
                }
            }

            owner.getViewModel().loadPage(fragment.getPageIndex());
            fragment.getHandler().removeMessages(1);
            // Re-posting after a reload keeps the loop alive, so it can serve further queued
            // requests once loading clears.
            fragment.getHandler().sendEmptyMessageDelayed(1, 50L);
        }

        return false;
    }
}
