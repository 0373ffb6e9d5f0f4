/*
 * Binds the relate_news layout, whose FrameLayout root must contain a FragmentContainerView. bind
 * verifies that child by ID and throws a NullPointerException naming fragment_container_view when
 * it is absent. Both inflate overloads end in bind, so a binding they return holds the found
 * child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/relate_news.xml, written by hand in the shape of a generated binding.
 */
public final class RelateNewsBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by ID below the root rather than being the root itself; the root is kept separately in
   * rootView.
   */
  public final FragmentContainerView fragmentContainerView;

  private RelateNewsBinding(FrameLayout rootView, FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RelateNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelateNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.relate_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelateNewsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException rather than with the missing-ID error.
      return new RelateNewsBinding((FrameLayout) rootView, fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
