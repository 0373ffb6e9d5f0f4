/*
 * Wraps layout_home_calendar_item_view, whose root is a FrameLayout rather than a LinearLayout,
 * and its TextView tv_calendar_day. inflate creates the view detached, adds it to the parent on
 * request, then bind finds tv_calendar_day or throws a NullPointerException naming it.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_home_calendar_item_view.xml, written by hand in the shape of a generated binding.
 */
public final class LayoutHomeCalendarItemViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvCalendarDay;

  private LayoutHomeCalendarItemViewBinding(FrameLayout rootView, TextView tvCalendarDay) {
    this.rootView = rootView;
    this.tvCalendarDay = tvCalendarDay;
  }

  /**
   * Returns the root typed as FrameLayout, the type bind casts it to.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutHomeCalendarItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeCalendarItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_calendar_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHomeCalendarItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_calendar_day;
      TextView tvCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after
      // tv_calendar_day was found.
      return new LayoutHomeCalendarItemViewBinding((FrameLayout) rootView, tvCalendarDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
