package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_detail_activity.xml, written by hand in the shape of a generated binding.
 */
public final class NewsDetailActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout contentLayout;

  public final LinearLayout likeView;

  private NewsDetailActivityBinding(LinearLayout rootView, FrameLayout contentLayout, LinearLayout likeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.likeView = likeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsDetailActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.like_view;
      LinearLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      return new NewsDetailActivityBinding((LinearLayout) rootView, contentLayout, likeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
