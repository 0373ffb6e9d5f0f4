package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_link.xml, written by hand in the shape of a generated binding.
 */
public final class NewsLinkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView actionMoreNews;

  private NewsLinkBinding(FrameLayout rootView, TextView actionMoreNews) {
    this.rootView = rootView;
    this.actionMoreNews = actionMoreNews;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewsLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_more_news;
      TextView actionMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreNews == null) {
        break missingId;
      }

      return new NewsLinkBinding((FrameLayout) rootView, actionMoreNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
