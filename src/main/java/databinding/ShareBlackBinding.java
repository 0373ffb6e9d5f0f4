/*
 * Binds the share_black layout: a LinearLayout root with two ImageViews and two TextViews. bind
 * looks the four children up in order, throws a NullPointerException naming the first one missing,
 * and otherwise returns an immutable binding over them.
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
 * View binding for res/layout/share_black.xml, written by hand in the shape of a generated binding.
 */
public final class ShareBlackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final ImageView ivNewsImage;

  public final TextView mediaName;

  public final TextView title;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ShareBlackBinding(LinearLayout rootView, ImageView imageView, ImageView ivNewsImage, TextView mediaName, TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivNewsImage = ivNewsImage;
    this.mediaName = mediaName;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShareBlackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareBlackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search under rootView, so rootView must be the inflated share_black root or a view
   * containing the same IDs; any other view fails at the first missing ID or at the LinearLayout
   * cast.
   */
  public static ShareBlackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_news_image;
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareBlackBinding((LinearLayout) rootView, imageView, ivNewsImage, mediaName, title);
    }
    // For example, if image_view and iv_news_image exist but media_name does not, id equals
    // R.id.media_name here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
