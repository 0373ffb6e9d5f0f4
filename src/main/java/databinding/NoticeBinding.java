/*
 * Binds the notice layout to ten child views: text for names, content and time, images for avatar
 * and cover, and two nested LinearLayouts. inflate builds the tree from R.layout.notice and bind
 * finds each child by id in a fixed order. The first missing id aborts with a
 * NullPointerException, so instances from bind have no null fields. The root is cast to
 * LinearLayout at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/notice.xml, written by hand in the shape of a generated binding.
 */
public final class NoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivAvatar;

  public final TextView avatarName;

  public final TextView tvName;

  public final TextView tvContent;

  public final TextView tvTime;

  /**
   * A nested LinearLayout inside the root, bound separately from the root and from container.
   */
  public final LinearLayout llNews;

  public final ImageView ivCover;

  public final TextView tvNewsTitle;

  public final ImageView actionMore;

  public final LinearLayout container;

  private NoticeBinding(LinearLayout rootView, ImageView ivAvatar, TextView avatarName, TextView tvName, TextView tvContent, TextView tvTime, LinearLayout llNews, ImageView ivCover, TextView tvNewsTitle, ImageView actionMore, LinearLayout container) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.avatarName = avatarName;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.llNews = llNews;
    this.ivCover = ivCover;
    this.tvNewsTitle = tvNewsTitle;
    this.actionMore = actionMore;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not applied.
   */
  public static NoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the notice root itself is bound. It is then added to parent only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves iv_avatar first and container last, in the order written. Whichever id is absent
   * first in this sequence is the one named in the exception.
   */
  public static NoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.avatar_name;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.action_more;
      ImageView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      // container is a LinearLayout found by id under the root. It is a different view from the
      // root unless the layout gives the root this id.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new NoticeBinding((LinearLayout) rootView, ivAvatar, avatarName, tvName, tvContent, tvTime, llNews, ivCover, tvNewsTitle, actionMore, container);
    }
    // Converts the failing id to its resource name for the exception message, so the crash names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
