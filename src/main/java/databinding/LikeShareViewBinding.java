/*
 * Binds the like, share and comment bar: inflate creates R.layout.like_share_view and bind
 * resolves seven required children under a LinearLayout root, checking actionFavor first and
 * godCommentContainer last. The godComment text and its container are both required, so bind also
 * fails when the layout holds the text without the container. All fields are final; the caller
 * sets text, visibility and listeners on the views they hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/like_share_view.xml, written by hand in the shape of a generated binding.
 */
public final class LikeShareViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionFavor;

  public final TextView actionLike;

  /**
   * Held as a plain View, so a view of any type with id action_line passes the lookup.
   */
  public final View actionLine;

  public final TextView actionShare;

  public final TextView commentsEntry;

  public final TextView godComment;

  public final LinearLayout godCommentContainer;

  /**
   * Parameters follow the order in which bind looks the views up; changing one means changing the
   * constructor call at the end of bind.
   */
  private LikeShareViewBinding(LinearLayout rootView, ImageView actionFavor, TextView actionLike,
      View actionLine, TextView actionShare, TextView commentsEntry, TextView godComment,
      LinearLayout godCommentContainer) {
    this.rootView = rootView;
    this.actionFavor = actionFavor;
    this.actionLike = actionLike;
    this.actionLine = actionLine;
    this.actionShare = actionShare;
    this.commentsEntry = commentsEntry;
    this.godComment = godComment;
    this.godCommentContainer = godCommentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LikeShareViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is then not reached.
   */
  public static LikeShareViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LikeShareViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and each one overwrites id, so the error message reports the
      // earliest missing view, not all of them.
      id = R.id.action_favor;
      ImageView actionFavor = ViewBindings.findChildViewById(rootView, id);
      if (actionFavor == null) {
        break missingId;
      }

      id = R.id.action_like;
      TextView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_line;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.comments_entry;
      TextView commentsEntry = ViewBindings.findChildViewById(rootView, id);
      if (commentsEntry == null) {
        break missingId;
      }

      id = R.id.god_comment;
      TextView godComment = ViewBindings.findChildViewById(rootView, id);
      if (godComment == null) {
        break missingId;
      }

      id = R.id.god_comment_container;
      LinearLayout godCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (godCommentContainer == null) {
        break missingId;
      }

      return new LikeShareViewBinding((LinearLayout) rootView, actionFavor, actionLike, actionLine,
          actionShare, commentsEntry, godComment, godCommentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block or throws clause;
    // the message names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
