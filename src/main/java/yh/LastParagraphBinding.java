/*
 * Binds the last_paragraph layout: a LinearLayout root holding a LikeShareView and two TextViews,
 * more_content and origin_link. inflate creates the view detached, adds it to the parent only on
 * request, and passes it to bind. bind resolves like_share, more_content and origin_link in that
 * order, so the error message names the earliest one absent.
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
import com.talvodex.android.newstoday.widget.LikeShareView;

/**
 * View binding for res/layout/last_paragraph.xml, written by hand in the shape of a generated binding.
 */
public final class LastParagraphBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The view under like_share must be a LikeShareView or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  public final LikeShareView likeShare;

  public final TextView moreContent;

  public final TextView originLink;

  private LastParagraphBinding(LinearLayout rootView, LikeShareView likeShare, TextView moreContent,
      TextView originLink) {
    this.rootView = rootView;
    this.likeShare = likeShare;
    this.moreContent = moreContent;
    this.originLink = originLink;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LastParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, since addView is called on it
   * otherwise.
   */
  public static LastParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.last_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LastParagraphBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.like_share;
      LikeShareView likeShare = ViewBindings.findChildViewById(rootView, id);
      if (likeShare == null) {
        break missingId;
      }

      id = R.id.more_content;
      TextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.origin_link;
      TextView originLink = ViewBindings.findChildViewById(rootView, id);
      if (originLink == null) {
        break missingId;
      }

      return new LastParagraphBinding((LinearLayout) rootView, likeShare, moreContent, originLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
