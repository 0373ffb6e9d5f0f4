/*
 * Turns the news_header_foryou layout into a typed handle holding its LinearLayout root, the
 * TextView tv_location and the LinearLayout news_container. Each inflate overload ends in the
 * three-argument one, which inflates detached, adds the root to the parent only when asked, and
 * hands the root to bind. bind finds both children and builds the binding, or throws a
 * NullPointerException naming the first ID not found.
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
 * View binding for res/layout/news_header_foryou.xml, written by hand in the shape of a generated binding.
 */
public final class ForyouHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLocation;

  public final LinearLayout newsContainer;

  private ForyouHeaderBinding(LinearLayout rootView, TextView tvLocation, LinearLayout newsContainer) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.newsContainer = newsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForyouHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForyouHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ForyouHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_header_foryou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForyouHeaderBinding bind(View rootView) {
    int id;
    // tv_location is looked up before news_container, so when both are absent the message names
    // tv_location.
    missingId: {
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.news_container;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ForyouHeaderBinding((LinearLayout) rootView, tvLocation, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
