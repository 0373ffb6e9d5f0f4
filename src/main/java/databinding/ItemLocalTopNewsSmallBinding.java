/*
 * Holds nine child views of a LinearLayout-rooted news row plus the root: image views, a
 * FrameLayout, and text views for the title, publish time, source name and tv_top. inflate builds
 * the tree and always ends in bind. bind walks the nine ids in a fixed order and returns a binding
 * only when every one is present under the root. The first absent id stops the walk and is
 * reported by resource name in a NullPointerException, so later ids are never checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_local_top_news_small.xml, written by hand in the shape of a generated binding.
 */
public final class ItemLocalTopNewsSmallBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivFire;

  public final ShapeableImageView newsImage;

  public final ShapeableImageView newsImageTop;

  /**
   * A FrameLayout container; newsImage and newsImageTop are still looked up from the root, because
   * findChildViewById searches every level beneath it and not only direct children.
   */
  public final FrameLayout newsImageView;

  public final TextView newsTitle;

  public final TextView publishTime;

  public final ImageView sourceIcon;

  public final TextView sourceName;

  public final TextView tvTop;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private ItemLocalTopNewsSmallBinding(LinearLayout rootView, ImageView ivFire, ShapeableImageView newsImage, ShapeableImageView newsImageTop, FrameLayout newsImageView, TextView newsTitle, TextView publishTime, ImageView sourceIcon, TextView sourceName, TextView tvTop) {
    this.rootView = rootView;
    this.ivFire = ivFire;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.tvTop = tvTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLocalTopNewsSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalTopNewsSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root separately keeps the value passed to
    // bind the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_local_top_news_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalTopNewsSmallBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_fire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // Order decides the error: with iv_fire and news_image present but news_image_top absent, id
      // is left at R.id.news_image_top and that name is reported even if later views are also
      // absent.
      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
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

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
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

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ItemLocalTopNewsSmallBinding((LinearLayout) rootView, ivFire, newsImage, newsImageTop, newsImageView, newsTitle, publishTime, sourceIcon, sourceName, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
