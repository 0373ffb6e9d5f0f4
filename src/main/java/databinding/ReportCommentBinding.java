/*
 * Binds the report_comment layout: a LinearLayout root, a close ImageView and six TextViews. bind
 * checks all seven children by ID in declaration order and throws a NullPointerException naming
 * the first one it cannot find; otherwise it builds the binding with every field set. Both inflate
 * overloads inflate a detached root, optionally add it to the parent, then call bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/report_comment.xml, written by hand in the shape of a generated binding.
 */
public final class ReportCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An ImageView here, while the rate dialog's action_close is a TextView; the same ID name
   * carries different view types in different layouts, so each binding's field type follows its
   * own layout.
   */
  public final ImageView actionClose;

  public final TextView tvContent;

  public final TextView tvHide;

  public final TextView tvIntegrity;

  public final TextView tvSafety;

  public final TextView tvTip;

  public final TextView tvViolence;

  private ReportCommentBinding(LinearLayout rootView, ImageView actionClose, TextView tvContent, TextView tvHide, TextView tvIntegrity, TextView tvSafety, TextView tvTip, TextView tvViolence) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tvContent = tvContent;
    this.tvHide = tvHide;
    this.tvIntegrity = tvIntegrity;
    this.tvSafety = tvSafety;
    this.tvTip = tvTip;
    this.tvViolence = tvViolence;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportCommentBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id assignment precedes its lookup so the shared error path can report which view was
      // missing. For example, with tv_safety absent the message ends in id/tv_safety, and tv_tip
      // and tv_violence are never looked up.
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      TextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      TextView tvSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_violence;
      TextView tvViolence = ViewBindings.findChildViewById(rootView, id);
      if (tvViolence == null) {
        break missingId;
      }

      return new ReportCommentBinding((LinearLayout) rootView, actionClose, tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
