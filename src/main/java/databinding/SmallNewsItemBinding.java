/*
 * Binds the small_news_item layout: a LinearLayout root with three ImageViews and three TextViews.
 * bind checks the six children by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find; only a complete set builds the binding. The inflate overloads exist to
 * produce the root for bind, optionally adding it to a parent.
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
 * View binding for res/layout/small_news_item.xml, written by hand in the shape of a generated binding.
 */
public final class SmallNewsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a parent or list, and the other fields
   * are views found beneath it.
   */
  private final LinearLayout rootView;

  public final ImageView ivSmallComment;

  public final ImageView ivSmallLike;

  public final ImageView ivType;

  public final TextView newsTitleSmall;

  public final TextView tvSmallComment;

  public final TextView tvSmallLike;

  private SmallNewsItemBinding(LinearLayout rootView, ImageView ivSmallComment, ImageView ivSmallLike, ImageView ivType, TextView newsTitleSmall, TextView tvSmallComment, TextView tvSmallLike) {
    this.rootView = rootView;
    this.ivSmallComment = ivSmallComment;
    this.ivSmallLike = ivSmallLike;
    this.ivType = ivType;
    this.newsTitleSmall = newsTitleSmall;
    this.tvSmallComment = tvSmallComment;
    this.tvSmallLike = tvSmallLike;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SmallNewsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SmallNewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only provides layout params at inflation time; the root stays detached
    // until addView below, so inflate and bind both work with the small_news_item root.
    View root = inflater.inflate(R.layout.small_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SmallNewsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if the layout lacks both iv_type and tv_small_like, only
      // iv_type is reported, because the block exits at the first null.
      id = R.id.iv_small_comment;
      ImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallComment == null) {
        break missingId;
      }

      id = R.id.iv_small_like;
      ImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLike == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast assumes the layout's top element
      // is a LinearLayout.
      return new SmallNewsItemBinding((LinearLayout) rootView, ivSmallComment, ivSmallLike, ivType, newsTitleSmall, tvSmallComment, tvSmallLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
