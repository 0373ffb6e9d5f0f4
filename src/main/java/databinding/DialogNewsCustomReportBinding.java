// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_news_custom_report.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds dialog_news_custom_report: a LinearLayout root with an EditText and two TextViews, each
 * required.
 */
public final class DialogNewsCustomReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The view with id content must be an EditText or a subclass of it. Otherwise the generic lookup
   * in bind fails with ClassCastException at the assignment.
   */
  public final EditText content;

  public final TextView actionCancel;

  public final TextView actionSubmit;

  private DialogNewsCustomReportBinding(LinearLayout rootView,
      EditText content,
      TextView actionCancel,
      TextView actionSubmit) {
    this.rootView = rootView;
    this.content = content;
    this.actionCancel = actionCancel;
    this.actionSubmit = actionSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogNewsCustomReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNewsCustomReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.dialog_news_custom_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNewsCustomReportBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The order is content, action_cancel, action_submit, and id tracks the current lookup. So a
    // missing action_cancel gives a message naming action_cancel, and action_submit is never
    // searched.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }
      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }
      return new DialogNewsCustomReportBinding((LinearLayout) rootView, content, actionCancel, actionSubmit);
    }
    // Reached only through a break. The full resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
