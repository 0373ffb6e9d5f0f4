// Hand-written view binding (no Gradle here): the shape of a generated one, for layout election_candidate.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the election_candidate layout's ConstraintLayout root to an avatar image, a name, a follow
 * image and a follow text. The constructor is private, so only bind creates instances, and all
 * four views are required.
 */
public final class ElectionCandidateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView name;

  public final ImageView followFlg;

  public final TextView followText;

  private ElectionCandidateBinding(ConstraintLayout rootView,
      ImageView avatar,
      TextView name,
      ImageView followFlg,
      TextView followText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.followFlg = followFlg;
    this.followText = followText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ElectionCandidateBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static ElectionCandidateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; the following addView is the only attachment, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.election_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElectionCandidateBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups stop at the first missing ID in the order avatar, name, follow_flg, follow_text. For
    // example, if only follow_text is missing, the first three succeed and the message names
    // follow_text.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.follow_flg;
      // Typed as ImageView, so a view of an unrelated class under follow_flg would throw
      // ClassCastException at this assignment rather than returning null.
      ImageView followFlg = ViewBindings.findChildViewById(rootView, id);
      if (followFlg == null) {
        break missingId;
      }
      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }
      // The cast assumes the root is a ConstraintLayout, matching getRoot's return type.
      return new ElectionCandidateBinding((ConstraintLayout) rootView, avatar, name, followFlg, followText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable after a break, with id holding the failed lookup's ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
