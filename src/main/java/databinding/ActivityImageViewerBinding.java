// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_image_viewer.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binding for activity_image_viewer that exposes the download ImageView and the ViewPager2 beside
 * its ConstraintLayout root; the fields are final and filled only through bind.
 */
public final class ActivityImageViewerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView actionDownload;

  public final ViewPager2 pager;

  private ActivityImageViewerBinding(ConstraintLayout rootView,
      ImageView actionDownload, ViewPager2 pager) {
    this.rootView = rootView;
    this.actionDownload = actionDownload;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImageViewerBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the manual addView below keeps the return value the layout's own
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageViewerBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Checks action_download before pager; break leaves the block with id holding the first absent
    // view's ID, which the lines after the block turn into a resource name.
    missingId: {
      id = R.id.action_download;
      ImageView actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }
      id = R.id.pager;
      // findChildViewById is generic, so its result is cast to ViewPager2 on assignment; a view of
      // another type under this ID throws ClassCastException here.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      return new ActivityImageViewerBinding((ConstraintLayout) rootView, actionDownload, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
