/*
 * Exposes the local_header layout's LinearLayout root and the RecyclerView with ID
 * local_service_list. Each inflate call builds the view detached, attaches it to the parent only
 * when asked, and passes it to bind. bind either finds local_service_list and builds the binding,
 * or throws a NullPointerException naming that ID.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/local_header.xml, written by hand in the shape of a generated binding.
 */
public final class LocalHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView localServiceList;

  private LocalHeaderBinding(LinearLayout rootView, RecyclerView localServiceList) {
    this.rootView = rootView;
    this.localServiceList = localServiceList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocalHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached so the returned view is this layout's root, not the parent. With
   * attachToParent true the parent must be non-null for the addView call.
   */
  public static LocalHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.local_service_list;
      RecyclerView localServiceList = ViewBindings.findChildViewById(rootView, id);
      if (localServiceList == null) {
        break missingId;
      }

      return new LocalHeaderBinding((LinearLayout) rootView, localServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
