/*
 * Turns the news_item layout into one object with a typed reference to each of its 24 id'd child
 * views, so callers avoid repeated findViewById calls. Each inflate overload inflates the layout
 * and passes its root to bind. bind looks up every id in a fixed order and stops at the first one
 * that is missing. Only when all are present does bind call the private constructor, so an
 * instance that bind returns has no null view field. After that the binding shares the same view
 * objects with the view tree and holds no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_item.xml, written by hand in the shape of a generated binding.
 */
public final class NewsItemBinding implements ViewBinding {
  /**
   * Layout root, cast to LinearLayout in bind. A root of any other view class makes bind fail with
   * a ClassCastException rather than the missing-id NullPointerException.
   */
  private final LinearLayout rootView;

  /**
   * Every public view field is filled from one lookup in bind and is final. Because bind throws
   * before construction if any lookup returns null, none of them is null on an instance bind
   * returns.
   */
  public final ImageView firstImage;

  public final ImageView imageTop1;

  public final ShapeableImageView imgCoverBackground;

  public final ShapeableImageView imgCoverForeground;

  public final AppCompatImageView imgVideo;

  public final ImageView ivCover;

  public final TextView mediaName;

  public final TextView mediaNameView;

  public final ShapeableImageView newsImage;

  public final FrameLayout newsImageView;

  public final TextView newsTitle;

  public final TextView publishInfo;

  public final TextView publishTime;

  public final TextView publishView;

  public final ImageView secondImage;

  public final ImageView sourceIcon;

  public final TextView sourceName;

  public final TextView title;

  public final TextView titleView;

  public final ImageView topNum;

  public final TextView tvIndex;

  public final TextView tvMediaName;

  public final TextView tvTitle;

  /**
   * Declared as plain View, so callers need a cast to use any subtype-specific method on it.
   */
  public final View withoutImageTop1;

  /**
   * Private, so bind is the only way in. It stores the references it is given, and field and view
   * are the same object.
   */
  private NewsItemBinding(LinearLayout rootView, ImageView firstImage, ImageView imageTop1, ShapeableImageView imgCoverBackground, ShapeableImageView imgCoverForeground, AppCompatImageView imgVideo, ImageView ivCover, TextView mediaName, TextView mediaNameView, ShapeableImageView newsImage, FrameLayout newsImageView, TextView newsTitle, TextView publishInfo, TextView publishTime, TextView publishView, ImageView secondImage, ImageView sourceIcon, TextView sourceName, TextView title, TextView titleView, ImageView topNum, TextView tvIndex, TextView tvMediaName, TextView tvTitle, View withoutImageTop1) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.imageTop1 = imageTop1;
    this.imgCoverBackground = imgCoverBackground;
    this.imgCoverForeground = imgCoverForeground;
    this.imgVideo = imgVideo;
    this.ivCover = ivCover;
    this.mediaName = mediaName;
    this.mediaNameView = mediaNameView;
    this.newsImage = newsImage;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publishInfo = publishInfo;
    this.publishTime = publishTime;
    this.publishView = publishView;
    this.secondImage = secondImage;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.title = title;
    this.titleView = titleView;
    this.topNum = topNum;
    this.tvIndex = tvIndex;
    this.tvMediaName = tvMediaName;
    this.tvTitle = tvTitle;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_* attributes on the root element of
   * news_item, because it has no parent to build layout params from.
   */
  public static NewsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows: the parent only supplies layout params, the row is not attached to it.
   */
  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates news_item against parent and optionally adds the result as the last child of parent,
   * then binds it. The returned binding's root is always the inflated row, whether attached or
   * not.
   */
  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater would otherwise return
    // the parent instead of the row, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id under rootView and builds the binding only if all are found.
   * Otherwise it throws a NullPointerException naming the first missing id.
   */
  public static NewsItemBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which id
    // failed.
    int id;
    // Any break leaves this block, skipping the return, and lands on the throw below. The block's
    // normal end is the return, so the throw runs only after a break.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_top1;
      ImageView imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.img_cover_background;
      ShapeableImageView imgCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverBackground == null) {
        break missingId;
      }

      id = R.id.img_cover_foreground;
      ShapeableImageView imgCoverForeground = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverForeground == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.media_name_view;
      TextView mediaNameView = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameView == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = ViewBindings.findChildViewById(rootView, id);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.publish_view;
      TextView publishView = ViewBindings.findChildViewById(rootView, id);
      if (publishView == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_num;
      ImageView topNum = ViewBindings.findChildViewById(rootView, id);
      if (topNum == null) {
        break missingId;
      }

      // title_view is looked up after top_num, not in field order. If several ids are missing, the
      // first one in this lookup order is the one reported.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.without_image_top1;
      View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast to LinearLayout is unchecked until
      // here.
      return new NewsItemBinding((LinearLayout) rootView, firstImage, imageTop1, imgCoverBackground, imgCoverForeground, imgVideo, ivCover, mediaName, mediaNameView, newsImage, newsImageView, newsTitle, publishInfo, publishTime, publishView, secondImage, sourceIcon, sourceName, title, titleView, topNum, tvIndex, tvMediaName, tvTitle, withoutImageTop1);
    }
    // Turns the numeric id into its resource name. For example, a missing news_title yields a name
    // ending in id/news_title, which is more useful in a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
