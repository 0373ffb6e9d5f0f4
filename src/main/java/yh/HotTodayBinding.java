/*
 * Wraps the news_hot_today layout as its LinearLayout root, a TextView tv_title and a LinearLayout
 * news_container. Calls run from any inflate overload to the three-argument inflate, which
 * inflates detached and attaches only when asked. That root then goes to bind, which resolves both
 * IDs and constructs the binding or throws naming the ID it failed on.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_hot_today.xml, written by hand in the shape of a generated binding.
 */
public final class HotTodayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final LinearLayout newsContainer;

  private HotTodayBinding(LinearLayout rootView, TextView tvTitle, LinearLayout newsContainer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.newsContainer = newsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HotTodayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps the view unattached while letting the parent supply its layout params.
   */
  public static HotTodayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static HotTodayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_hot_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotTodayBinding bind(View rootView) {
    int id;
    missingId: {
      // tv_title is checked first, so if both children are absent the error names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.news_container;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      return new HotTodayBinding((LinearLayout) rootView, tvTitle, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
