/*
 * Inflates or wraps the read-source layout and keeps a typed reference to its action text. Both
 * inflate overloads end in bind, which throws with the resource name when action_read_source is
 * absent.
 */
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/read_source_view.xml, written by hand in the shape of a generated binding.
 */
public final class ReadSourceViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionReadSource;

  private ReadSourceViewBinding(LinearLayout rootView, TextView actionReadSource) {
    this.rootView = rootView;
    this.actionReadSource = actionReadSource;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReadSourceViewBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  public static ReadSourceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView lets parent lend its layout params while bind still
    // gets the inflated root.
    View root = inflater.inflate(R.layout.read_source_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadSourceViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_read_source;
      TextView actionReadSource = ViewBindings.findChildViewById(rootView, id);
      if (actionReadSource == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ReadSourceViewBinding((LinearLayout) rootView, actionReadSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
