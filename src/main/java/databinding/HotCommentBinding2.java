/*
 * Binds the hot comment news item layout to its ten child views under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind. bind searches for each required ID in a fixed
 * order and either returns a binding with every field set, or throws naming the first ID it could
 * not find. The fields are final and assigned once, so a binding keeps the view references found
 * at bind time for as long as it lives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_hot_comment_news.xml, written by hand in the shape of a generated binding.
 */
public final class HotCommentBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * newsImageView and newsImage are separate IDs of the same class; both must be present for bind
   * to succeed.
   */
  public final ShapeableImageView newsImageView;

  public final ShapeableImageView newsImage;

  public final ImageView ivType;

  public final TextView newsTitleSmall;

  public final TextView mediaNameView;

  public final ImageView ivSmallLike;

  public final TextView tvSmallLike;

  public final ImageView ivSmallComment;

  public final TextView tvSmallComment;

  public final TextView hotCommentText;

  /**
   * Arguments are stored by position, so a caller who swaps two same-typed views, such as the like
   * and comment count TextViews, compiles cleanly but gets them bound wrongly. Only bind calls
   * this constructor, and it uses the declared order.
   */
  private HotCommentBinding2(ConstraintLayout rootView, ShapeableImageView newsImageView, ShapeableImageView newsImage, ImageView ivType, TextView newsTitleSmall, TextView mediaNameView, ImageView ivSmallLike, TextView tvSmallLike, ImageView ivSmallComment, TextView tvSmallComment, TextView hotCommentText) {
    this.rootView = rootView;
    this.newsImageView = newsImageView;
    this.newsImage = newsImage;
    this.ivType = ivType;
    this.newsTitleSmall = newsTitleSmall;
    this.mediaNameView = mediaNameView;
    this.ivSmallLike = ivSmallLike;
    this.tvSmallLike = tvSmallLike;
    this.ivSmallComment = ivSmallComment;
    this.tvSmallComment = tvSmallComment;
    this.hotCommentText = hotCommentText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HotCommentBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HotCommentBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent contributes only layout params. The root is attached
    // next only when asked, which keeps bind's input the layout root in both cases.
    View root = inflater.inflate(R.layout.item_hot_comment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotCommentBinding2 bind(View rootView) {
    int id;
    // Ten lookups run in field order. Example: if tv_small_like and hot_comment_text are both
    // missing, the lookup for tv_small_like fails first and the message names it; hot_comment_text
    // is never searched.
    missingId: {
      id = R.id.news_image_view;
      // The generic lookup result is cast to ShapeableImageView at this assignment, so a view with
      // this ID but another class throws ClassCastException instead of returning null.
      ShapeableImageView newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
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

      id = R.id.media_name_view;
      TextView mediaNameView = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameView == null) {
        break missingId;
      }

      id = R.id.iv_small_like;
      ImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLike == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.iv_small_comment;
      ImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallComment == null) {
        break missingId;
      }

      id = R.id.tv_small_comment;
      TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallComment == null) {
        break missingId;
      }

      id = R.id.hot_comment_text;
      TextView hotCommentText = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentText == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new HotCommentBinding2((ConstraintLayout) rootView, newsImageView, newsImage, ivType, newsTitleSmall, mediaNameView, ivSmallLike, tvSmallLike, ivSmallComment, tvSmallComment, hotCommentText);
    }
    // Resolving the name before throwing gives a readable ID in the message instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
