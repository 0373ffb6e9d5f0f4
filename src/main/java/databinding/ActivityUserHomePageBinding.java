// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_user_home_page.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the avatar image and the name text of the user home page layout, under a FrameLayout root.
 */
public final class ActivityUserHomePageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivAvatar;

  public final TextView tvName;

  private ActivityUserHomePageBinding(FrameLayout rootView, ImageView ivAvatar, TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, which skips the addView branch.
   */
  public static ActivityUserHomePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserHomePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater so that attaching is left to addView below; parent only informs
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_user_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserHomePageBinding bind(View rootView) {
    // Fails fast with the parameter name when no root is given, before any lookup or getResources
    // call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nested ifs take the place of a labeled block: tv_name is looked up only when iv_avatar was
    // found, and id is reassigned before each lookup, so reaching the throw leaves id on iv_avatar
    // if it is absent, otherwise on tv_name.
    int id = R.id.iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar != null) {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName != null) {
        // Requires the root to be a FrameLayout; any other root type makes this cast throw.
        return new ActivityUserHomePageBinding((FrameLayout) rootView, ivAvatar, tvName);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
