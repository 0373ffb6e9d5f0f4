/*
 * Binds the eleven child views of a LinearLayout-rooted large news item, including two app
 * widgets, NewsHotCommentView and LikeShareView, alongside ordinary images, text and containers.
 * inflate always ends in bind, and bind can also be called on an already inflated tree. Each id is
 * resolved beneath the root in a fixed order, and the first one not found ends the call with a
 * NullPointerException naming it. A binding is therefore created only when all eleven views exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.talvodex.android.newstoday.widget.LikeShareView;
import com.talvodex.android.newstoday.widget.NewsHotCommentView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_news_large.xml, written by hand in the shape of a generated binding.
 */
public final class ItemNewsLargeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cityName;

  /**
   * An app widget type; the lookup succeeds only if the view with id comment_view is that class,
   * and otherwise the assignment in bind throws ClassCastException.
   */
  public final NewsHotCommentView commentView;

  /**
   * Typed as plain View, so a view of any class with id dot satisfies the lookup.
   */
  public final View dot;

  public final ImageView icLocation;

  public final LikeShareView likeShareView;

  public final LinearLayout llType;

  public final TextView newsTitle;

  public final TextView publishTime;

  public final TextView tvContent;

  /**
   * Its type is ImageView, while tvTypeText is the TextView, so code that sets text must use
   * tvTypeText.
   */
  public final ImageView tvType;

  public final TextView tvTypeText;

  private ItemNewsLargeBinding(LinearLayout rootView, TextView cityName, NewsHotCommentView commentView, View dot, ImageView icLocation, LikeShareView likeShareView, LinearLayout llType, TextView newsTitle, TextView publishTime, TextView tvContent, ImageView tvType, TextView tvTypeText) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.commentView = commentView;
    this.dot = dot;
    this.icLocation = icLocation;
    this.likeShareView = likeShareView;
    this.llType = llType;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.tvContent = tvContent;
    this.tvType = tvType;
    this.tvTypeText = tvTypeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNewsLargeBinding inflate(LayoutInflater inflater) {
    // A null parent and no attaching: the root's layout_ attributes are dropped because there is
    // no container to build params from.
    return inflate(inflater, null, false);
  }

  public static ItemNewsLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's type produce the root's layout
    // params, while the actual insertion is left to the next lines.
    View root = inflater.inflate(R.layout.item_news_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsLargeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.comment_view;
      NewsHotCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      // Lookups for custom views work like the others: only presence and type are checked, and
      // nothing on the widget is configured here.
      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ImageView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      TextView tvTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeText == null) {
        break missingId;
      }

      // All eleven locals are non-null here, so each public field is set.
      return new ItemNewsLargeBinding((LinearLayout) rootView, cityName, commentView, dot, icLocation, likeShareView, llType, newsTitle, publishTime, tvContent, tvType, tvTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
