/*
 * Gives typed access to the news detail screen's four required child views under a LinearLayout
 * root. Both inflate overloads inflate the layout detached, add it to the parent themselves when
 * asked, and pass the root to bind. Because the constructor is private, bind is the only way to
 * get an instance. bind looks the ids up in a fixed order and throws a NullPointerException naming
 * the first id it can't find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.LikeShareView;

/**
 * View binding for res/layout/news_detail_activity.xml, written by hand in the shape of a generated binding.
 */
public final class NewsDetailActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout contentLayout;

  public final EditText inputView;

  public final LikeShareView likeShareView;

  public final ProgressBar loadBar;

  private NewsDetailActivityBinding(LinearLayout rootView, FrameLayout contentLayout,
      EditText inputView, LikeShareView likeShareView, ProgressBar loadBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputView = inputView;
    this.likeShareView = likeShareView;
    this.loadBar = loadBar;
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
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind needs. attachToParent true requires a non-null parent; the
    // one-argument overload passes null with false.
    View root = inflater.inflate(R.layout.news_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsDetailActivityBinding bind(View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the view that was missing.
    // For example, if the first two views are found but like_share_view is not, the message names
    // like_share_view.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      return new NewsDetailActivityBinding((LinearLayout) rootView, contentLayout, inputView,
          likeShareView, loadBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
