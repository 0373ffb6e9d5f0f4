/*
 * Binds the media home layout. inflate inflates it and passes the root to bind. bind looks up six
 * required child views in a fixed order and either builds the binding or throws an exception
 * naming the first id it could not find. The header child is handed to LlHeaderBinding.bind, so
 * every view that binding needs must also be present before a LayoutMediaHomeBinding can exist.
 */
package com.talvodex.android.newstoday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_media_home.xml, written by hand in the shape of a generated binding.
 */
public final class LayoutMediaHomeBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to LinearLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView actionRightMainMenu;

  public final ImageView actionRightMainMenu2;

  public final ImageView ivBack;

  /**
   * This is a nested binding, not a view, so the header's own views are reached as
   * llHeader.tvMediaName and so on, and the header root through llHeader.getRoot().
   */
  public final LlHeaderBinding llHeader;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  private LayoutMediaHomeBinding(LinearLayout rootView, ImageView actionRightMainMenu, ImageView actionRightMainMenu2, ImageView ivBack, LlHeaderBinding llHeader, ViewPager2 pager, TabLayout tabLayout) {
    this.rootView = rootView;
    this.actionRightMainMenu = actionRightMainMenu;
    this.actionRightMainMenu2 = actionRightMainMenu2;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutMediaHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMediaHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so parent is used for layout
    // params even when nothing is attached. parent may be null only when attachToParent is false;
    // otherwise addView is called on null.
    View root = inflater.inflate(R.layout.layout_media_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMediaHomeBinding bind(View rootView) {
    int id;
    // Each step sets id before it searches. A break therefore leaves id holding the view that was
    // not found, and the constructor runs only when all six lookups succeed.
    missingId: {
      id = R.id.action_right_main_menu;
      ImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightMainMenu == null) {
        break missingId;
      }

      id = R.id.action_right_main_menu2;
      ImageView actionRightMainMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (actionRightMainMenu2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      // The header is found as a plain View because its type is checked inside
      // LlHeaderBinding.bind, not here.
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // A header child that is missing throws from LlHeaderBinding.bind with that child's id and
      // never breaks out of this block, so the message below names only this layout's own six ids.
      LlHeaderBinding binding_llHeader = LlHeaderBinding.bind(llHeader);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutMediaHomeBinding((LinearLayout) rootView, actionRightMainMenu, actionRightMainMenu2, ivBack, binding_llHeader, pager, tabLayout);
    }
    // id is still the id whose lookup returned null, and getResourceName turns it into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
