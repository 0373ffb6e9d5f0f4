// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_video_detail.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the single back-button image of the video-detail layout, whose root is a FrameLayout.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivBack;

  private ActivityVideoDetailBinding(FrameLayout rootView,
      ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach.
   */
  public static ActivityVideoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is invoked on it.
   */
  public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVideoDetailBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // With one lookup the labeled block has one exit path: a missing iv_back breaks to the throw
    // with id still set to it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root.
      return new ActivityVideoDetailBinding((FrameLayout) rootView, ivBack);
    }
    // The message carries the full resource name of iv_back, which points to the layout entry that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
