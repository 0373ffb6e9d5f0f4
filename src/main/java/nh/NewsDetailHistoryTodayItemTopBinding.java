/*
 * Inflates or wraps the top row of the history-today news detail list and keeps a typed reference
 * to its day-time text. Both inflate overloads end in bind, which throws when that single child is
 * absent.
 */
package nh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_top_news_detail_history_today.xml, written by hand in the shape of a generated binding.
 */
public final class NewsDetailHistoryTodayItemTopBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDayTime;

  private NewsDetailHistoryTodayItemTopBinding(LinearLayout rootView, TextView tvDayTime) {
    this.rootView = rootView;
    this.tvDayTime = tvDayTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsDetailHistoryTodayItemTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsDetailHistoryTodayItemTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives the row itself; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_top_news_detail_history_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsDetailHistoryTodayItemTopBinding bind(View rootView) {
    int id;
    // With only one required view, a break here always means tv_day_time is missing, and the
    // exception carries that resource name, looked up through rootView's resources.
    missingId: {
      id = R.id.tv_day_time;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      return new NewsDetailHistoryTodayItemTopBinding((LinearLayout) rootView, tvDayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
