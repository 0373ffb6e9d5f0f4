/*
 * Binds the layout_common_search_empty layout: a ConstraintLayout root holding a submit TextView,
 * an EditText, an AppCompatImageView, a LinearLayout and a plain View. bind looks the five
 * children up in order and fails fast with a NullPointerException naming the first absent ID. The
 * public constructor offers a second way in that skips those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_common_search_empty.xml, written by hand in the shape of a generated binding.
 */
public final class SearchEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionSubmit;

  public final EditText etKey;

  public final AppCompatImageView icClose;

  public final LinearLayout layoutClean;

  /**
   * Typed as a plain View, so the lookup accepts any widget type under view_line.
   */
  public final View viewLine;

  /**
   * Public, unlike the constructors reached only through bind, so a binding can be assembled from
   * existing views; no argument is checked, and nothing ties the views to this layout.
   */
  public SearchEmptyBinding(ConstraintLayout rootView, TextView actionSubmit, EditText etKey, AppCompatImageView icClose, LinearLayout layoutClean, View viewLine) {
    this.rootView = rootView;
    this.actionSubmit = actionSubmit;
    this.etKey = etKey;
    this.icClose = icClose;
    this.layoutClean = layoutClean;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout file name differs from the class name; this call is what ties the binding to
    // layout_common_search_empty.
    View root = inflater.inflate(R.layout.layout_common_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.layout_clean;
      LinearLayout layoutClean = ViewBindings.findChildViewById(rootView, id);
      if (layoutClean == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new SearchEmptyBinding((ConstraintLayout) rootView, actionSubmit, etKey, icClose, layoutClean, viewLine);
    }
    // Reached only by a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
