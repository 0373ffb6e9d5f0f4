// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_search_city_no_find.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the dialog_search_city_no_find layout: a close ImageView, an EditText for typed input and
 * a submit TextView under a LinearLayout root. The constructor is private, so bind produces every
 * instance, with no null fields.
 */
public final class DialogSearchCityNoFindBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView actionClose;

  /**
   * Exposed as EditText so callers can read or clear the typed text directly; the binding itself
   * never touches its content.
   */
  public final EditText etReportContent;

  public final TextView tvSubmit;

  private DialogSearchCityNoFindBinding(LinearLayout rootView,
      ImageView actionClose,
      EditText etReportContent,
      TextView tvSubmit) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.etReportContent = etReportContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSearchCityNoFindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSearchCityNoFindBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only provides layout params at this point. Attachment happens through
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_search_city_no_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSearchCityNoFindBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Views are searched in the order action_close, et_report_content, tv_submit. id is reassigned
    // before each search, so it always names the view that caused the break.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.et_report_content;
      EditText etReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportContent == null) {
        break missingId;
      }
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root; another root type throws ClassCastException rather
      // than the missing-view error.
      return new DialogSearchCityNoFindBinding((LinearLayout) rootView, actionClose, etReportContent, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name replaces the bare integer ID, so a missing tv_submit shows as a name
    // ending in id/tv_submit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
