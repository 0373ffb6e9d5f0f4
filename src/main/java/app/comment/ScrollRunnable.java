/*
 * Runs a deferred scroll for one of two screens, chosen by type. Type 0 treats the activity as a
 * comment list, and any other value treats it as a post page, with the shared activity field cast
 * to match.
 */
package app.comment;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.BaseActivity;
import app.ui.click.BaseBindingActivity;

import com.talvodex.android.newstoday.ui.comment.CommentListActivity;
import com.talvodex.android.newstoday.ui.post.PostActivity;

import databinding.ActivityCommentListBinding;
import databinding.PostBinding;

/** Case 0 scrolls the comment list to the top; otherwise scrolls the post page to its anchor view. */
public final class ScrollRunnable implements Runnable {
    public final int type;
    public final BaseBindingActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
        case 0:
             CommentListActivity crec = (CommentListActivity)this.activity;

  RecyclerView.LayoutManager layoutManager = ((ActivityCommentListBinding)crec.getBinding()).list.getLayoutManager();

     // Only a LinearLayoutManager offers scrollToPositionWithOffset, so any other manager leaves
     // the list where it is. An offset of 0 puts item 0 flush with the top edge.
     LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager)layoutManager : null;
    if (manager != null) {
           manager.scrollToPositionWithOffset(0, 0);
           }
    break;
        default:
             BaseActivity pg = (PostActivity)this.activity;

    NestedScrollView scrollView = ((PostBinding)pg.getBinding()).scrollView;
 int dy = ((PostBinding)pg.getBinding()).anchorView.getTop();
  // smoothScrollBy takes deltas, so each target minus the current scroll gives the move. With
  // scrollY 300 and an anchor top of 1200, dy becomes 900, leaving the anchor at the top, and the
  // horizontal scroll returns to 0.
  scrollView.smoothScrollBy(0 - scrollView.getScrollX(), dy - scrollView.getScrollY());

    break;
 }
    }
    public ScrollRunnable(BaseBindingActivity p2, int p3) {
        super();
        this.type = p3;
        this.activity = p2;
    }
}
