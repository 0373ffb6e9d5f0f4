// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_news_report.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds dialog_news_report: a LinearLayout root with three TextViews found by id, all non-null
 * after bind.
 */
public final class DialogNewsReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionNoInterested;

  public final TextView actionFakeNews;

  public final TextView actionCustomReport;

  /**
   * Private and unchecked. bind makes sure every argument is non-null before calling it.
   */
  private DialogNewsReportBinding(LinearLayout rootView,
      TextView actionNoInterested,
      TextView actionFakeNews,
      TextView actionCustomReport) {
    this.rootView = rootView;
    this.actionNoInterested = actionNoInterested;
    this.actionFakeNews = actionFakeNews;
    this.actionCustomReport = actionCustomReport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must place getRoot() itself.
   */
  public static DialogNewsReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogNewsReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The tree is inflated once and added
    // by addView, not by the inflater.
    View root = inflater.inflate(R.layout.dialog_news_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNewsReportBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Ids are checked in the order action_no_interested, action_fake_news, action_custom_report.
    // For example, if only action_custom_report is missing, the first two lookups succeed and id
    // is R.id.action_custom_report at the break.
    missingId: {
      id = R.id.action_no_interested;
      TextView actionNoInterested = ViewBindings.findChildViewById(rootView, id);
      if (actionNoInterested == null) {
        break missingId;
      }
      id = R.id.action_fake_news;
      TextView actionFakeNews = ViewBindings.findChildViewById(rootView, id);
      if (actionFakeNews == null) {
        break missingId;
      }
      id = R.id.action_custom_report;
      TextView actionCustomReport = ViewBindings.findChildViewById(rootView, id);
      if (actionCustomReport == null) {
        break missingId;
      }
      return new DialogNewsReportBinding((LinearLayout) rootView, actionNoInterested, actionFakeNews, actionCustomReport);
    }
    // Runs only after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
