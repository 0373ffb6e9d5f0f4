/*
 * Gives typed access to the report item's four required child views under a LinearLayout root.
 * inflate inflates the layout detached, adds it to the parent when asked, and passes the root to
 * bind. bind resolves the ids in a fixed order and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_search_city_report.xml, written by hand in the shape of a generated binding.
 */
public final class ReportItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatEditText etReportContent;

  public final AppCompatTextView tvSubmit;

  public final AppCompatTextView tvTitleTip;

  public final View vTopLine;

  /**
   * This constructor is public, unlike the detail binding's, so a caller already holding the views
   * can build a binding directly without any id lookup or type check.
   */
  public ReportItemBinding(LinearLayout rootView, AppCompatEditText etReportContent, AppCompatTextView tvSubmit, AppCompatTextView tvTitleTip, View vTopLine) {
    this.rootView = rootView;
    this.etReportContent = etReportContent;
    this.tvSubmit = tvSubmit;
    this.tvTitleTip = tvTitleTip;
    this.vTopLine = vTopLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the item's own root. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_city_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportItemBinding bind(View rootView) {
    int id;
    // After a break, id is still the id whose lookup returned null, and that is the id the message
    // below reports.
    missingId: {
      id = R.id.et_report_content;
      AppCompatEditText etReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      AppCompatTextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ReportItemBinding((LinearLayout) rootView, etReportContent, tvSubmit, tvTitleTip, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
