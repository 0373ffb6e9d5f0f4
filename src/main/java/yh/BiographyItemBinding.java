// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_election_candidate_biography.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the inflated root and its single required child, so callers reach the biography text view
 * without repeated lookups. Instances come from bind, which checks the child exists, or from the
 * public constructor, which checks nothing.
 */
public final class BiographyItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView biography;

  public BiographyItemBinding(ConstraintLayout rootView,
      TextView biography) {
    this.rootView = rootView;
    this.biography = biography;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BiographyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BiographyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use the parent to build layout params, but does not
    // attach the view; attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_election_candidate_biography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BiographyItemBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.biography;
      // A null result leaves the labeled block with id still holding R.id.biography, so the error
      // names this view.
      TextView biography = ViewBindings.findChildViewById(rootView, id);
      if (biography == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException instead.
      return new BiographyItemBinding((ConstraintLayout) rootView, biography);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
