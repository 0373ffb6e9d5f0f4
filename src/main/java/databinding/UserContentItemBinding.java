/*
 * Holds typed references to the seven id'd child views of the user_content_item row, whose root
 * must be a LinearLayout. Each inflate overload funnels into the three-argument one, which
 * inflates without attaching and then hands the root to bind. bind looks the views up one by one
 * and either builds the binding or throws, naming the first id it could not find.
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
 * View binding for res/layout/user_content_item.xml, written by hand in the shape of a generated binding.
 */
public final class UserContentItemBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, reached only through getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView ivAvatar;

  public final ImageView ivNews;

  public final TextView tvContent;

  public final TextView tvNewsTitle;

  public final TextView tvTime;

  public final TextView tvUserComment;

  public final LinearLayout vNewsClick;

  private UserContentItemBinding(LinearLayout rootView, ImageView ivAvatar, ImageView ivNews, TextView tvContent, TextView tvNewsTitle, TextView tvTime, TextView tvUserComment, LinearLayout vNewsClick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNews = ivNews;
    this.tvContent = tvContent;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTime = tvTime;
    this.tvUserComment = tvUserComment;
    this.vNewsClick = vNewsClick;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserContentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows: the parent only supplies layout params, the row is not attached to it.
   */
  public static UserContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static UserContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach false, so the parent only lends layout params and the returned
    // root is the row itself; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.user_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order. A null lookup breaks out of the labeled block with id still
   * holding the id that failed. For example, if iv_avatar through tv_news_title are found but
   * tv_time is not, the block exits at that check and the message ends with the resource name of
   * tv_time, in the package:id/tv_time form that getResourceName returns.
   */
  public static UserContentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_comment;
      TextView tvUserComment = ViewBindings.findChildViewById(rootView, id);
      if (tvUserComment == null) {
        break missingId;
      }

      id = R.id.v_news_click;
      LinearLayout vNewsClick = ViewBindings.findChildViewById(rootView, id);
      if (vNewsClick == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new UserContentItemBinding((LinearLayout) rootView, ivAvatar, ivNews, tvContent, tvNewsTitle, tvTime, tvUserComment, vNewsClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
