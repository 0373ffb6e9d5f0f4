// Hand-written view binding (no Gradle here): the shape of a generated one, for layout layout_comment_view.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.ExpandableTextView;

/**
 * Binds the comment layout's ConstraintLayout root to its six required children. When built
 * through bind, every field is non-null, because bind throws on the first missing view. The public
 * constructor takes whatever it is given without checks.
 */
public final class CommentItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout actionComment;

  public final LinearLayout actionLike;

  public final LinearLayout actionMenu;

  public final ExpandableTextView comment;

  public final AppCompatImageView iconLike;

  public final TextView likeNum;

  /**
   * Arguments are stored in the same order as the fields, with no null or type checks.
   */
  public CommentItemBinding(ConstraintLayout rootView,
      LinearLayout actionComment,
      LinearLayout actionLike,
      LinearLayout actionMenu,
      ExpandableTextView comment,
      AppCompatImageView iconLike,
      TextView likeNum) {
    this.rootView = rootView;
    this.actionComment = actionComment;
    this.actionLike = actionLike;
    this.actionMenu = actionMenu;
    this.comment = comment;
    this.iconLike = iconLike;
    this.likeNum = likeNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached. Only the explicit addView below attaches it, so the
    // parent is never added to twice.
    View root = inflater.inflate(R.layout.layout_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentItemBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each step writes its ID into id before searching, so a break from any step leaves id naming
    // exactly the view that was missing. Lookups run in declaration order and stop at the first
    // gap: if both action_like and comment are absent, only action_like is reported.
    missingId: {
      id = R.id.action_comment;
      LinearLayout actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }
      id = R.id.action_like;
      LinearLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }
      id = R.id.action_menu;
      LinearLayout actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }
      id = R.id.comment;
      // ExpandableTextView is a custom widget class. The generic lookup returns it as declared,
      // and a view of another class under this ID would fail with ClassCastException at this
      // assignment.
      ExpandableTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      id = R.id.icon_like;
      AppCompatImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }
      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded. The root cast fails if the layout's top view
      // is not a ConstraintLayout.
      return new CommentItemBinding((ConstraintLayout) rootView, actionComment, actionLike, actionMenu, comment, iconLike, likeNum);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
