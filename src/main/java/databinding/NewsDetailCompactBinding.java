/*
 * Binds the compact news detail layout: a LikeShareView and two text views under a LinearLayout
 * root. inflate and bind run one path, building the tree and then requiring all three children
 * before the holder exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.LikeShareView;

/**
 * View binding for res/layout/news_detail_compact.xml, written by hand in the shape of a generated binding.
 */
public final class NewsDetailCompactBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LikeShareView likeShare;

  public final TextView newsContent;

  public final TextView tvContent;

  private NewsDetailCompactBinding(LinearLayout rootView, LikeShareView likeShare, TextView newsContent, TextView tvContent) {
    this.rootView = rootView;
    this.likeShare = likeShare;
    this.newsContent = newsContent;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsDetailCompactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsDetailCompactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_detail_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * newsContent and tvContent are both TextViews under different ids; the order of checks decides
   * which is named when both are missing, here news_content.
   */
  public static NewsDetailCompactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.like_share;
      // The generic lookup is cast to LikeShareView on assignment, so a different widget class at
      // like_share throws ClassCastException instead of returning null.
      LikeShareView likeShare = ViewBindings.findChildViewById(rootView, id);
      if (likeShare == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes only after the three lookups, so a wrong root type
      // surfaces only when every child exists.
      return new NewsDetailCompactBinding((LinearLayout) rootView, likeShare, newsContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
