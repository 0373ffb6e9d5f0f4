/*
 * Binds the twelve child views of a LinearLayout-rooted small news item: three ImageViews, two
 * ShapeableImageViews, two LinearLayout containers and five TextViews. The static inflate methods
 * create the tree and pass it to bind, and bind can also wrap an already inflated item. Lookups
 * run in alphabetical id order beneath the root. The first missing one aborts with a
 * NullPointerException naming its resource, and no binding is built.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_news_small.xml, written by hand in the shape of a generated binding.
 */
public final class ItemNewsSmallBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSmallComment;

  public final ImageView ivSmallLike;

  public final ImageView ivType;

  /**
   * llSmallContent and viewSmall are LinearLayout; a view with either id that is some other
   * ViewGroup type makes bind throw ClassCastException rather than NullPointerException.
   */
  public final LinearLayout llSmallContent;

  public final TextView mediaName;

  /**
   * newsCoverSmall and newsImageSmall are both ShapeableImageView and are resolved separately,
   * news_cover_small first and then news_image_small.
   */
  public final ShapeableImageView newsCoverSmall;

  public final ShapeableImageView newsImageSmall;

  public final TextView newsTitleSmall;

  public final TextView tvSmallComment;

  public final TextView tvSmallContent;

  public final TextView tvSmallLike;

  public final LinearLayout viewSmall;

  /**
   * Twelve child views plus the root. The argument order must match the constructor call at the
   * end of bind, because several parameters share a type and a swap would still compile.
   */
  private ItemNewsSmallBinding(LinearLayout rootView, ImageView ivSmallComment, ImageView ivSmallLike, ImageView ivType, LinearLayout llSmallContent, TextView mediaName, ShapeableImageView newsCoverSmall, ShapeableImageView newsImageSmall, TextView newsTitleSmall, TextView tvSmallComment, TextView tvSmallContent, TextView tvSmallLike, LinearLayout viewSmall) {
    this.rootView = rootView;
    this.ivSmallComment = ivSmallComment;
    this.ivSmallLike = ivSmallLike;
    this.ivType = ivType;
    this.llSmallContent = llSmallContent;
    this.mediaName = mediaName;
    this.newsCoverSmall = newsCoverSmall;
    this.newsImageSmall = newsImageSmall;
    this.newsTitleSmall = newsTitleSmall;
    this.tvSmallComment = tvSmallComment;
    this.tvSmallContent = tvSmallContent;
    this.tvSmallLike = tvSmallLike;
    this.viewSmall = viewSmall;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNewsSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewsSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that inflate returns the item root rather than the parent;
    // parent.addView then attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsSmallBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the view that was not
      // found.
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

      id = R.id.ll_small_content;
      LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.news_cover_small;
      ShapeableImageView newsCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsCoverSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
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

      // Worked case: if the first nine lookups succeed and tv_small_content is absent,
      // tv_small_like and view_small are never searched and the message names tv_small_content.
      id = R.id.tv_small_content;
      TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContent == null) {
        break missingId;
      }

      id = R.id.tv_small_like;
      TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallLike == null) {
        break missingId;
      }

      id = R.id.view_small;
      LinearLayout viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      return new ItemNewsSmallBinding((LinearLayout) rootView, ivSmallComment, ivSmallLike, ivType, llSmallContent, mediaName, newsCoverSmall, newsImageSmall, newsTitleSmall, tvSmallComment, tvSmallContent, tvSmallLike, viewSmall);
    }
    // getResourceName gives the package:id/name form of id, so the exception text identifies the
    // missing view by the name it has in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
