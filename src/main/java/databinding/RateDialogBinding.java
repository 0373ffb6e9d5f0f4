/*
 * Binds the rate_dialog layout: a LinearLayout root with two text actions, an EditText and a
 * NestedScrollView. bind looks the four children up in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names it; the binding is built only when all four
 * are found. The inflate overloads exist only to produce a root view for bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/rate_dialog.xml, written by hand in the shape of a generated binding.
 */
public final class RateDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionClose;

  public final TextView actionSubmit;

  public final EditText etContent;

  public final NestedScrollView scrollView;

  private RateDialogBinding(LinearLayout rootView, TextView actionClose, TextView actionSubmit,
      EditText etContent, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionSubmit = actionSubmit;
    this.etContent = etContent;
    this.scrollView = scrollView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the call returns the inflated root rather than the parent and
    // bind receives the right view. The parent, when given, only shapes the layout params, and
    // attaching happens through addView.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RateDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if both action_close and et_content are absent, the exception
      // names action_close and the later lookups never run.
      id = R.id.action_close;
      TextView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new RateDialogBinding((LinearLayout) rootView, actionClose, actionSubmit, etContent,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
