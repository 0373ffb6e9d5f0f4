/*
 * Binds the news layout, a LinearLayout root with one required ViewPager2, view_pager. inflate
 * creates the tree against the parent, attaches it only on request, and calls bind, which throws
 * if view_pager is not found under the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news.xml, written by hand in the shape of a generated binding.
 */
public final class NewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 viewPager;

  private NewsBinding(LinearLayout rootView, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies LayoutParams only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsBinding bind(View rootView) {
    int id;
    // A single lookup, so any break means view_pager is missing and the message names it.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a LinearLayout.
      return new NewsBinding((LinearLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
