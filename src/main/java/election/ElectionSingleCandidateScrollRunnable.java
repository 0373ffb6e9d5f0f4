/*
 * When run with shouldScroll true, scrolls the single-candidate fragment's search-content list to
 * position 0. When shouldScroll is false, it only checks the fragment for null. A missing binding
 * or recycler view leaves the list untouched, and exceptions from the cast or the scroll are
 * printed and swallowed.
 */
package election;

import androidx.recyclerview.widget.RecyclerView;

import com.talvodex.android.newstoday.ui.election.ElectionSingleCandidateFragment;

import app.mainevents.BaseFragment;

import databinding.FragmentSearchContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ElectionSingleCandidateScrollRunnable implements Runnable {
    public final boolean shouldScroll;
    public final ElectionSingleCandidateFragment fragment;

    @Override
    public final void run() {
        boolean scroll = this.shouldScroll;
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (scroll) {
            try {
                // The cast expects this fragment's binding to be a FragmentSearchContentBinding.
                // Any other type raises ClassCastException, which the catch below prints.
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

    public ElectionSingleCandidateScrollRunnable(boolean shouldScroll, ElectionSingleCandidateFragment fragment) {
        this.shouldScroll = shouldScroll;
        this.fragment = fragment;
    }
}
