/*
 * Binds activity_vip. inflate builds the view tree, and bind finds the action_recover and
 * cancel_action TextViews and the skus RecyclerView under the ConstraintLayout root, failing on
 * the first id not found.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_vip.xml, written by hand in the shape of a generated binding.
 */
public final class VipActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionRecover;

  public final TextView cancelAction;

  public final RecyclerView skus;

  /**
   * Public, unlike every other constructor in these bindings. It stores the given views as they
   * are, with no lookup or null check, so a direct caller must pass views from the same tree.
   */
  public VipActivityBinding(ConstraintLayout rootView, TextView actionRecover, TextView cancelAction, RecyclerView skus) {
    this.rootView = rootView;
    this.actionRecover = actionRecover;
    this.cancelAction = cancelAction;
    this.skus = skus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VipActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent lends only layout params. attachToParent true then adds
    // the root, and the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VipActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_recover;
      TextView actionRecover = ViewBindings.findChildViewById(rootView, id);
      if (actionRecover == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.skus;
      RecyclerView skus = ViewBindings.findChildViewById(rootView, id);
      if (skus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new VipActivityBinding((ConstraintLayout) rootView, actionRecover, cancelAction, skus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
