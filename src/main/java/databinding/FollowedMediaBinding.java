// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_followed_media.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * Binds one followed-media row: a ConstraintLayout root with a ShapeableImageView icon, a View
 * named line and two TextViews, tvFollow and tvMedia. Callers either inflate it or pass an
 * existing root to bind. bind looks up the four children in declaration order and returns a
 * binding holding them, or throws a NullPointerException naming the first ID it cannot find.
 */
public final class FollowedMediaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView ivMediaIcon;

  public final View line;

  public final TextView tvFollow;

  public final TextView tvMedia;

  /**
   * Public, so code that already has the five views can assemble a binding directly. Unlike bind,
   * it checks nothing, so null arguments end up in the public fields.
   */
  public FollowedMediaBinding(ConstraintLayout rootView,
      ShapeableImageView ivMediaIcon,
      View line,
      TextView tvFollow,
      TextView tvMedia) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.line = line;
    this.tvFollow = tvFollow;
    this.tvMedia = tvMedia;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FollowedMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FollowedMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_followed_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FollowedMediaBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Example: with iv_media_icon and line present but tv_follow absent, the third check breaks
    // out with id set to R.id.tv_follow, and tv_media is never searched.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }
      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }
      return new FollowedMediaBinding((ConstraintLayout) rootView, ivMediaIcon, line, tvFollow, tvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
