// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_listen_news_full_play.xml.
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the inflated activity_listen_news_full_play layout. Its root is a FrameLayout and no child
 * view is exposed, so binding needs nothing but the root itself.
 */
public final class ActivityListenNewsFullPlayBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityListenNewsFullPlayBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityListenNewsFullPlayBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the root's own layout params are not built against any container.
    return inflate(inflater, null, false);
  }

  public static ActivityListenNewsFullPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_listen_news_full_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityListenNewsFullPlayBinding bind(View rootView) {
    // A null root fails at once, with the bare message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails here with a ClassCastException.
    return new ActivityListenNewsFullPlayBinding((FrameLayout) rootView);
  }
}
