// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_election_candidate_detail.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * Binds the candidate detail layout's LinearLayout root to thirteen required child views: images,
 * text fields, a FrameLayout, a LinearLayout container and a plain View. The private constructor
 * means every instance comes from bind with all thirteen fields non-null.
 */
public final class ElectionCandidateDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avatar;

  /**
   * A ShapeableImageView, typed as such so callers can use its shape-related API without casting.
   */
  public final ShapeableImageView boarder;

  public final TextView name;

  public final TextView profession;

  public final TextView decelerate;

  /**
   * Typed as FrameLayout, so click handling or child views for this container are set on it
   * directly by callers.
   */
  public final FrameLayout actonFollow;

  /**
   * Declared as plain View, so any view class under this ID satisfies the lookup.
   */
  public final View background;

  public final ImageView icon;

  public final TextView label;

  public final TextView summary;

  public final TextView about;

  /**
   * A LinearLayout container; the binding does not fill it, so any child rows must be added by
   * other code.
   */
  public final LinearLayout biographies;

  public final TextView from;

  /**
   * Parameters follow the field order exactly; swapping two of the same type, such as name and
   * profession, would compile but bind the wrong views.
   */
  private ElectionCandidateDetailBinding(LinearLayout rootView,
      ImageView avatar,
      ShapeableImageView boarder,
      TextView name,
      TextView profession,
      TextView decelerate,
      FrameLayout actonFollow,
      View background,
      ImageView icon,
      TextView label,
      TextView summary,
      TextView about,
      LinearLayout biographies,
      TextView from) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boarder = boarder;
    this.name = name;
    this.profession = profession;
    this.decelerate = decelerate;
    this.actonFollow = actonFollow;
    this.background = background;
    this.icon = icon;
    this.label = label;
    this.summary = summary;
    this.about = about;
    this.biographies = biographies;
    this.from = from;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionCandidateDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ElectionCandidateDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent supplying only layout params. The addView below attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_election_candidate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElectionCandidateDetailBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The thirteen lookups run in field order and stop at the first null. If, say, label and from
    // are both absent, the nine views before label are found and the exception names label.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the declared variable type sets the expected class. A
      // view of another class under an ID fails with ClassCastException at the assignment, not
      // through the missing-view path.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.boarder;
      ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
      if (boarder == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }
      id = R.id.decelerate;
      TextView decelerate = ViewBindings.findChildViewById(rootView, id);
      if (decelerate == null) {
        break missingId;
      }
      id = R.id.acton_follow;
      FrameLayout actonFollow = ViewBindings.findChildViewById(rootView, id);
      if (actonFollow == null) {
        break missingId;
      }
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }
      id = R.id.biographies;
      LinearLayout biographies = ViewBindings.findChildViewById(rootView, id);
      if (biographies == null) {
        break missingId;
      }
      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }
      // Reached only after all thirteen views are found. The root cast requires a LinearLayout.
      return new ElectionCandidateDetailBinding((LinearLayout) rootView, avatar, boarder, name, profession, decelerate, actonFollow, background, icon, label, summary, about, biographies, from);
    }
    // id still holds the last ID tried, which is the missing one, because every step assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
