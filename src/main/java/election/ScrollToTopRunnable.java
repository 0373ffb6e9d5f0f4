/*
 * Resets the election list fragment's recycler view to its first item when shouldScroll is true. A
 * null binding or a null recycler view skips the scroll. Any exception thrown along the way is
 * printed instead of reaching the caller.
 */
package election;

import androidx.recyclerview.widget.RecyclerView;

import app.mainevents.BaseFragment;

import databinding.FragmentSearchContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final boolean shouldScroll;
    public final ElectionListFragment owner;

    @Override
    public final void run() {
        boolean scroll = this.shouldScroll;
        BaseFragment fragment = this.owner;
        // This check runs even when shouldScroll is false, so a runnable built with a null owner
        // fails on every run.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (scroll) {
            try {
                FragmentSearchContentBinding binding = (FragmentSearchContentBinding) fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView = binding.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public ScrollToTopRunnable(boolean shouldScroll, ElectionListFragment owner) {
        this.shouldScroll = shouldScroll;
        this.owner = owner;
    }
}
