/*
 * When run with shouldScroll set, scrolls the discuss fragment's list back to its first item, and
 * otherwise does nothing beyond the fragment null check. The binding and its recycler view are
 * read at run time and skipped when null. Any exception from the cast or the scroll is printed
 * rather than passed to the caller.
 */
package election;

import androidx.recyclerview.widget.RecyclerView;

import com.talvodex.android.newstoday.ui.election.ElectionDiscussFactionFragment;

import app.mainevents.BaseFragment;

import databinding.FragmentSearchContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ElectionDiscussScrollRunnable implements Runnable {
    public final boolean shouldScroll;
    public final ElectionDiscussFactionFragment fragment;

    @Override
    public final void run() {
        boolean scroll = this.shouldScroll;
        BaseFragment fragment = this.fragment;
        // Runs before the flag is checked, so a null fragment throws even when no scroll was asked
        // for.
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

    public ElectionDiscussScrollRunnable(boolean shouldScroll, ElectionDiscussFactionFragment fragment) {
        this.shouldScroll = shouldScroll;
        this.fragment = fragment;
    }
}
