/*
 * Holds the eight child views of a ConstraintLayout-rooted candidate row: two ShapeableImageViews,
 * a MaterialButton, a ProgressBar and four TextViews. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing tree to bind. bind resolves each id in
 * a fixed order under the root, and the first one it cannot find ends the call with a
 * NullPointerException naming that id, so no partial binding is ever returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_election_candidate_h2h_mx_single_view.xml, written by hand in the shape of a generated binding.
 */
public final class ItemElectionCandidateH2hMxSingleViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns it with that type.
   */
  private final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final ShapeableImageView boarder;

  /**
   * Bound as a MaterialButton, so the view with id btn_follow must be that class or a subclass of
   * it.
   */
  public final MaterialButton btnFollow;

  public final ProgressBar pb;

  public final TextView tvName;

  public final TextView tvPartyName;

  public final TextView tvVotes;

  public final TextView tvVotesInfo;

  /**
   * Private, so instances come only from bind, which passes in only views it has already checked
   * for null.
   */
  private ItemElectionCandidateH2hMxSingleViewBinding(ConstraintLayout rootView, ShapeableImageView avatar, ShapeableImageView boarder, MaterialButton btnFollow, ProgressBar pb, TextView tvName, TextView tvPartyName, TextView tvVotes, TextView tvVotesInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.boarder = boarder;
    this.btnFollow = btnFollow;
    this.pb = pb;
    this.tvName = tvName;
    this.tvPartyName = tvPartyName;
    this.tvVotes = tvVotes;
    this.tvVotesInfo = tvVotesInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemElectionCandidateH2hMxSingleViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemElectionCandidateH2hMxSingleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; parent.addView below does the
    // attaching, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_election_candidate_h2h_mx_single_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemElectionCandidateH2hMxSingleViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If avatar is found but boarder is not, id now holds R.id.boarder and the break carries
      // that value to the message below.
      id = R.id.boarder;
      ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
      if (boarder == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_party_name;
      TextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.tv_votes;
      TextView tvVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvVotes == null) {
        break missingId;
      }

      id = R.id.tv_votes_info;
      TextView tvVotesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVotesInfo == null) {
        break missingId;
      }

      return new ItemElectionCandidateH2hMxSingleViewBinding((ConstraintLayout) rootView, avatar, boarder, btnFollow, pb, tvName, tvPartyName, tvVotes, tvVotesInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
