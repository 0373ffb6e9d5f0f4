/*
 * Binds the empty-state layout when the follow feed's ViewStub inflates, then wires it up. It asks
 * the view model for hot follow previews, hooks the discover action to the fragment's
 * DiscoveryClickListener, and fills the recommendation list with a RecommendMediaAdapter. Required
 * child views are looked up in order, and the first one missing aborts with an exception naming
 * it.
 */
package app.follow2;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talvodex.android.newstoday.R;

import app.detail.cover.NewsViewExtKt;

import databinding.EmptyHintBinding;
import databinding.EmptyStateBinding;

import app.city.RecommendMediaAdapter;

public final class FeedStubInflateListener implements android.view.ViewStub.OnInflateListener {

    public final FollowFragment owner;

    public FeedStubInflateListener(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // Holds the ID currently being looked up, so after a failed lookup it names the missing
        // view.
        int id;
        FollowFragment fragment = this.owner;

        id = R.id.action_discover;
        LinearLayout actionDiscover = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (actionDiscover != null) {
            id = R.id.empty_hint;
            View emptyHint = ViewBindings.findChildViewById(view, id);
            if (emptyHint != null) {
                EmptyHintBinding.bind(emptyHint);
                id = R.id.recommend_follow;
                RecyclerView recommendFollow = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recommendFollow != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    fragment.setEmptyBinding(new EmptyStateBinding((ConstraintLayout) view, actionDiscover, recommendFollow));
                    // initialize empty view UI
                    fragment.getViewModel().fetchFollowPreviewForHot();

                    EmptyStateBinding binding = fragment.getEmptyBinding();
                    if (binding != null) {
                        actionDiscover = binding.actionDiscover;
                        if (actionDiscover != null) {
                            NewsViewExtKt.setDebouncedClickListener(actionDiscover, new FollowFragment.DiscoveryClickListener(fragment));
                        }
                    }

                    binding = fragment.getEmptyBinding();
                    if (binding != null) {
                        RecyclerView recyclerView = binding.recommendFollow;
                        // Item actions in the recommendation list are handled by the fragment's
                        // MediaItemActionHandler.
                        recyclerView.setAdapter(
                                new RecommendMediaAdapter(
                                        new FollowFragment.MediaItemActionHandler(fragment)
                                )
                        );
                    }
                    // Returning here skips the exception below, which is reached only when a
                    // lookup returned null.
                    return;
                }
                // fallthrough to resource error below
            }
        }

        // Example: if action_discover is found but empty_hint is missing, id stays at
        // R.id.empty_hint, so the message is "Missing required view with ID: " followed by that
        // view's resource name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
