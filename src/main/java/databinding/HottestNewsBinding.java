// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_hottest_news.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the hottest news item layout's ten child views under a ConstraintLayout root. The private
 * constructor means instances come only from inflate or bind.
 */
public final class HottestNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final TextView newsTitle;

  public final ImageView sourceIcon;

  public final TextView sourceName;

  public final TextView publishTime;

  /**
   * A FrameLayout in this layout, unlike the ShapeableImageView that uses the same ID name in the
   * hot comment item binding, because each binding follows its own layout file.
   */
  public final FrameLayout newsImageView;

  public final ShapeableImageView newsImage;

  public final AppCompatImageView imgVideo;

  /**
   * imageTop1 and withoutImageTop1 are typed as plain View, so any widget class with those IDs
   * satisfies bind; only their presence is checked.
   */
  public final View imageTop1;

  public final View withoutImageTop1;

  /**
   * Parameters are stored positionally; the many same-typed TextViews mean that a misordered call
   * compiles but binds the wrong views.
   */
  private HottestNewsBinding(ConstraintLayout rootView,
      TextView title,
      TextView newsTitle,
      ImageView sourceIcon,
      TextView sourceName,
      TextView publishTime,
      FrameLayout newsImageView,
      ShapeableImageView newsImage,
      AppCompatImageView imgVideo,
      View imageTop1,
      View withoutImageTop1) {
    this.rootView = rootView;
    this.title = title;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.publishTime = publishTime;
    this.newsImageView = newsImageView;
    this.newsImage = newsImage;
    this.imgVideo = imgVideo;
    this.imageTop1 = imageTop1;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HottestNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HottestNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflate returns the layout's own root in
    // every case. The addView step after it attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HottestNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each lookup records its ID before searching, so a break always leaves id naming the first
    // view in this order that is absent. Example: with both source_icon and img_video missing, the
    // error reports source_icon.
    missingId: {
      id = R.id.title;
      // findChildViewById looks among the root's descendants, not the root itself, and casts the
      // match to the assigned type. A matching ID on a different widget class therefore throws
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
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
      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }
      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }
      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }
      id = R.id.img_video;
      AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }
      id = R.id.image_top1;
      View imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }
      id = R.id.without_image_top1;
      View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed, so a returned binding never holds a null
      // field.
      return new HottestNewsBinding((ConstraintLayout) rootView, title, newsTitle, sourceIcon, sourceName, publishTime, newsImageView, newsImage, imgVideo, imageTop1, withoutImageTop1);
    }
    // The numeric ID is turned into its package:type/entry name so the exception message
    // identifies the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
