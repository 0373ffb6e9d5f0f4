// Hand-written view binding (no Gradle here): the shape of a generated one, for layout dialog_home_calendar_view.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the dialog_home_calendar_view layout's LinearLayout root to a month TextView and a
 * RecyclerView. The binding only holds references, so the list's adapter and layout manager must
 * be set elsewhere.
 */
public final class DialogHomeCalendarViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvMonth;

  public final RecyclerView list;

  private DialogHomeCalendarViewBinding(LinearLayout rootView,
      TextView tvMonth,
      RecyclerView list) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent and no attachment, so the root gets no parent-derived layout params.
   */
  public static DialogHomeCalendarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHomeCalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false argument defers attachment to the explicit addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHomeCalendarViewBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // tv_month is checked before list, so if both are absent, the exception names tv_month.
    missingId: {
      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // Both lookups succeeded here. The cast fails if the root is not a LinearLayout.
      return new DialogHomeCalendarViewBinding((LinearLayout) rootView, tvMonth, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
