/*
 * Binds the header layout: inflate inflates it and passes the root to bind, which looks up twelve
 * required child views one after another and builds the binding only when all are found.
 * LayoutMediaHomeBinding also calls bind on the header view it finds inside its own layout, so
 * this class serves both as a standalone binding and as a nested one. When any view is missing,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.talvodex.android.newstoday.databinding;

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
 * View binding for res/layout/ll_header.xml, written by hand in the shape of a generated binding.
 */
public final class LlHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the header layout must keep a LinearLayout at its
   * root.
   */
  private final LinearLayout rootView;

  public final ImageView ivFollow;

  public final ImageView ivMediaIcon;

  /**
   * llyBody and llyFollow are containers; the text and image views can be children of them or of
   * the root, because findChildViewById searches the whole subtree under the root.
   */
  public final LinearLayout llyBody;

  public final LinearLayout llyFollow;

  public final TextView tvAboutUs;

  public final TextView tvAboutUsTitle;

  public final TextView tvContact;

  public final TextView tvContactTitle;

  public final TextView tvFollow;

  public final TextView tvHomeUrl;

  public final TextView tvMediaName;

  /**
   * Typed only as View, so any widget type with this id is accepted by bind.
   */
  public final View viewBodyLine;

  private LlHeaderBinding(LinearLayout rootView, ImageView ivFollow, ImageView ivMediaIcon, LinearLayout llyBody, LinearLayout llyFollow, TextView tvAboutUs, TextView tvAboutUsTitle, TextView tvContact, TextView tvContactTitle, TextView tvFollow, TextView tvHomeUrl, TextView tvMediaName, View viewBodyLine) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.ivMediaIcon = ivMediaIcon;
    this.llyBody = llyBody;
    this.llyFollow = llyFollow;
    this.tvAboutUs = tvAboutUs;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvContact = tvContact;
    this.tvContactTitle = tvContactTitle;
    this.tvFollow = tvFollow;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
    this.viewBodyLine = viewBodyLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LlHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LlHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so the parent only supplies
    // layout params. A null parent works only while attachToParent is false, because addView would
    // be called on it.
    View root = inflater.inflate(R.layout.ll_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LlHeaderBinding bind(View rootView) {
    int id;
    // Every step stores its id before the search. A break out of this labeled block leaves id
    // naming the view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      ImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_follow;
      LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      TextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.view_body_line;
      // viewBodyLine goes through the same null check as the typed views, so the line is required
      // even though it is bound as a plain View.
      View viewBodyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null, so every public field of the
      // binding is non-null.
      return new LlHeaderBinding((LinearLayout) rootView, ivFollow, ivMediaIcon, llyBody, llyFollow, tvAboutUs, tvAboutUsTitle, tvContact, tvContactTitle, tvFollow, tvHomeUrl, tvMediaName, viewBodyLine);
    }
    // getResourceName turns the missing id into its full resource name, for example the package,
    // type and entry name of tv_follow. The exception is thrown from here, so callers such as
    // LayoutMediaHomeBinding.bind see it without any wrapping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
