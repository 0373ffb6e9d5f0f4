// Hand-written view binding (no Gradle here): the shape of a generated one, for layout election_candidate_header.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Wraps the election candidate header layout, a LinearLayout root holding one RecyclerView, and
 * exposes that list as a field. Both inflate overloads pass the new root to bind. bind looks the
 * list up once, so callers don't repeat findViewById. It fails fast with a NullPointerException
 * naming the ID when the list is absent.
 */
public final class ElectionCandidateHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView candidateList;

  private ElectionCandidateHeaderBinding(LinearLayout rootView, RecyclerView candidateList) {
    this.rootView = rootView;
    this.candidateList = candidateList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionCandidateHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ElectionCandidateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies layout params.
    // Attachment, when asked for, is done by the explicit addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.election_candidate_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElectionCandidateHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView candidateList = ViewBindings.findChildViewById(rootView, R.id.candidate_list);
    if (candidateList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.candidate_list)));
    }
    return new ElectionCandidateHeaderBinding((LinearLayout) rootView, candidateList);
  }
}
