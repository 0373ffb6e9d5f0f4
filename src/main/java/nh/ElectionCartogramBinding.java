// Hand-written view binding (no Gradle here): the shape of a generated one, for layout election_cartogram.xml.
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the election_cartogram layout: a LinearLayout root with the tv_title text and the
 * rv_cartogram RecyclerView.
 */
public final class ElectionCartogramBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final RecyclerView rvCartogram;

  private ElectionCartogramBinding(LinearLayout rootView,
      TextView tvTitle,
      RecyclerView rvCartogram) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvCartogram = rvCartogram;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionCartogramBinding inflate(LayoutInflater inflater) {
    // With no parent given, attaching is always off.
    return inflate(inflater, null, false);
  }

  public static ElectionCartogramBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. It is added
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.election_cartogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds tv_title, then rv_cartogram. The first null breaks out with id naming that view, so a
   * layout missing only rv_cartogram reports rv_cartogram.
   */
  public static ElectionCartogramBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.rv_cartogram;
      RecyclerView rvCartogram = ViewBindings.findChildViewById(rootView, id);
      if (rvCartogram == null) {
        break missingId;
      }
      // Both views exist here. A root that is not a LinearLayout throws ClassCastException in the
      // cast.
      return new ElectionCartogramBinding((LinearLayout) rootView, tvTitle, rvCartogram);
    }
    // The failed id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
