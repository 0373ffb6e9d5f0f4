/*
 * Binds the notice container: inflate creates R.layout.layout_notice and bind requires a
 * FragmentContainerView with id fragment_content beneath a FrameLayout root. The binding only
 * holds that container; no fragment is added by this code.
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
 * View binding for res/layout/layout_notice.xml, written by hand in the shape of a generated binding.
 */
public final class LayoutNoticeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView fragmentContent;

  private LayoutNoticeBinding(FrameLayout rootView, FragmentContainerView fragmentContent) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false here, inflate returns the FrameLayout root itself, which is
    // what bind must receive to cast and search it.
    View root = inflater.inflate(R.layout.layout_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_content;
      // Searched beneath the root only; a root that is itself the container does not match, since
      // only its children are examined.
      FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      return new LayoutNoticeBinding((FrameLayout) rootView, fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
