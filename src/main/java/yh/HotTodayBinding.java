// Hand-written view binding (no Gradle here): the shape of a generated one, for layout news_hot_today.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class HotTodayBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HotTodayBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HotTodayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HotTodayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_hot_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Callers pass the list as parent; the row is returned unattached, as a RecyclerView needs. */
  public static HotTodayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static HotTodayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HotTodayBinding((LinearLayout) rootView);
  }
}
