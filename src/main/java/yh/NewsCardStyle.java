/*
 * Binds the compact news card layout item_news_style_compact. inflate builds the view tree and
 * hands its root to bind, which looks up eleven required child views by id and stores them in
 * public final fields beside the root LinearLayout. The lookups run in a fixed order, and the
 * first one that finds nothing ends binding with an exception naming that id, so a built instance
 * holds every view. Callers either inflate a new card or bind a row view that was already inflated
 * from the same layout.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvodex.android.newstoday.widget.LikeShareView;
import com.talvodex.android.newstoday.widget.NewsHotCommentView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_news_style_compact.xml, written by hand in the shape of a generated binding.
 */
public final class NewsCardStyle implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cityName;

  public final NewsHotCommentView commentView;

  public final LinearLayout coverTiles;

  public final View dot;

  public final ImageView icLocation;

  public final ImageView ivType;

  public final LikeShareView likeShareView;

  public final ShapeableImageView newsImage;

  public final ShapeableImageView newsImage2;

  public final TextView newsTitle;

  public final TextView publishTime;

  /**
   * Private, so instances come only from bind after every lookup has returned a view, and no field
   * is null.
   */
  private NewsCardStyle(LinearLayout rootView, TextView cityName, NewsHotCommentView commentView, LinearLayout coverTiles, View dot, ImageView icLocation, ImageView ivType, LikeShareView likeShareView, ShapeableImageView newsImage, ShapeableImageView newsImage2, TextView newsTitle, TextView publishTime) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.commentView = commentView;
    this.coverTiles = coverTiles;
    this.dot = dot;
    this.icLocation = icLocation;
    this.ivType = ivType;
    this.likeShareView = likeShareView;
    this.newsImage = newsImage;
    this.newsImage2 = newsImage2;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped. Use the three-argument form inside a list or container.
   */
  public static NewsCardStyle inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsCardStyle inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the parent only supplies layout params and the
    // returned tree's own root goes to bind. When attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_news_style_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsCardStyle bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the constructor to the error below. id holds
    // the id tried last, so it names the first view that was missing.
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.comment_view;
      NewsHotCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.cover_tiles;
      LinearLayout coverTiles = ViewBindings.findChildViewById(rootView, id);
      if (coverTiles == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image2;
      ShapeableImageView newsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImage2 == null) {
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

      // Throws ClassCastException if the view passed in is not a LinearLayout, even when all
      // eleven children were found.
      return new NewsCardStyle((LinearLayout) rootView, cityName, commentView, coverTiles, dot, icLocation, ivType, likeShareView, newsImage, newsImage2, newsTitle, publishTime);
    }
    // Example: a root that lacks only publish_time passes ten checks and is reported here as
    // publish_time, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
