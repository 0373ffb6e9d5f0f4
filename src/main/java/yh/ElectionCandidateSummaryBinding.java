// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_election_candidate_summary.xml.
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
 * Binds the item_election_candidate_summary layout's LinearLayout root to three RecyclerViews. The
 * binding holds references only, so each list needs its adapter and layout manager set elsewhere.
 * The constructor is private, so bind is the only source of instances.
 */
public final class ElectionCandidateSummaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView republic;

  public final RecyclerView democrat;

  public final RecyclerView neutral;

  private ElectionCandidateSummaryBinding(LinearLayout rootView,
      RecyclerView republic,
      RecyclerView democrat,
      RecyclerView neutral) {
    this.rootView = rootView;
    this.republic = republic;
    this.democrat = democrat;
    this.neutral = neutral;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionCandidateSummaryBinding inflate(LayoutInflater inflater) {
    // Supplies no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ElectionCandidateSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps inflation detached. Attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElectionCandidateSummaryBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Checked in the order republic, democrat, neutral. Since all three are RecyclerViews, any of
    // these IDs found on a view of another class throws ClassCastException at its assignment
    // instead of reaching the error path.
    missingId: {
      id = R.id.republic;
      RecyclerView republic = ViewBindings.findChildViewById(rootView, id);
      if (republic == null) {
        break missingId;
      }
      id = R.id.democrat;
      RecyclerView democrat = ViewBindings.findChildViewById(rootView, id);
      if (democrat == null) {
        break missingId;
      }
      id = R.id.neutral;
      RecyclerView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }
      // The root cast expects a LinearLayout, matching getRoot.
      return new ElectionCandidateSummaryBinding((LinearLayout) rootView, republic, democrat, neutral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first of the three lists that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
