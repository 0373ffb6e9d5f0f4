/*
 * Binds the item_nor_post_default row layout to twelve typed child views. They include a
 * RecyclerView and the app's PostImagesView, NewListItemTopView and LikeShareView widgets. The
 * three inflate overloads all end in one that inflates without attaching, optionally adds the row
 * to parent, then calls bind. bind resolves every id in declaration order and throws a
 * NullPointerException naming the first one it cannot find. The binding holds only these view
 * references, and any adapter or data must be set by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ui.widget.PostImagesView;
import com.talvodex.android.newstoday.widget.NewListItemTopView;
import com.talvodex.android.newstoday.widget.LikeShareView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_nor_post_default.xml, written by hand in the shape of a generated binding.
 */
public final class NorPostBinding implements ViewBinding {
  /**
   * Root of the row, which bind expects to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final FrameLayout cardListImgContent;

  public final TextView cityName;

  public final TextView content;

  public final View dot;

  public final NewListItemTopView footer;

  public final ImageView icLocation;

  public final PostImagesView imageContainer;

  public final LikeShareView interactionBar;

  public final ImageView ivClose;

  public final TextView publishTime;

  public final RecyclerView subjectList;

  public final TextView tvMoreImg;

  private NorPostBinding(LinearLayout rootView, FrameLayout cardListImgContent, TextView cityName, TextView content, View dot, NewListItemTopView footer, ImageView icLocation, PostImagesView imageContainer, LikeShareView interactionBar, ImageView ivClose, TextView publishTime, RecyclerView subjectList, TextView tvMoreImg) {
    this.rootView = rootView;
    this.cardListImgContent = cardListImgContent;
    this.cityName = cityName;
    this.content = content;
    this.dot = dot;
    this.footer = footer;
    this.icLocation = icLocation;
    this.imageContainer = imageContainer;
    this.interactionBar = interactionBar;
    this.ivClose = ivClose;
    this.publishTime = publishTime;
    this.subjectList = subjectList;
    this.tvMoreImg = tvMoreImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so layout_* attributes on the row's root element are dropped by LayoutInflater.
   */
  public static NorPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows: the parent only supplies layout params, the row is not attached to it.
   */
  public static NorPostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static NorPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning parent, so bind always gets the row's own
    // root.
    View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids from card_list_img_content through tv_more_img, stopping at the first
   * null. Each custom widget type must match the class used for its id in the layout, or the
   * assignment fails with a ClassCastException.
   */
  public static NorPostBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_list_img_content;
      FrameLayout cardListImgContent = ViewBindings.findChildViewById(rootView, id);
      if (cardListImgContent == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.footer;
      NewListItemTopView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.image_container;
      PostImagesView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.interaction_bar;
      LikeShareView interactionBar = ViewBindings.findChildViewById(rootView, id);
      if (interactionBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // publish_time also appears in news_item. Lookups are scoped to this rootView, so the two
      // layouts do not interfere.
      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.subject_list;
      RecyclerView subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.tv_more_img;
      TextView tvMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImg == null) {
        break missingId;
      }

      return new NorPostBinding((LinearLayout) rootView, cardListImgContent, cityName, content, dot, footer, icLocation, imageContainer, interactionBar, ivClose, publishTime, subjectList, tvMoreImg);
    }
    // id still holds the failed lookup. For example, a row without iv_close reports a name ending
    // in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
