/*
 * Binds the main local screen, collecting eight children of a ConstraintLayout root: add and
 * search actions, a tab area with its TabLayout and ViewPager2, a RecyclerView, and a location
 * label with its view. inflate builds the tree and passes it to bind; bind looks each child up in
 * a fixed order and builds the holder only when all eight are found. The fields are final and
 * public, so callers set listeners and adapters directly on them after either entry point returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/fragment_main_local.xml, written by hand in the shape of a generated binding.
 */
public final class MainLocalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView actionAdd;

  public final LinearLayoutCompat actionSearch;

  public final ConstraintLayout clTabContent;

  public final RecyclerView listWeatherAndService;

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public final TextView tvLocation;

  /**
   * Typed as plain View, so bind accepts any widget with this id and callers get no narrower type.
   */
  public final View viewLocation;

  /**
   * Public, so code may build this holder from views it already has; those views skip the lookups
   * that bind performs.
   */
  public MainLocalBinding(ConstraintLayout rootView, AppCompatImageView actionAdd, LinearLayoutCompat actionSearch, ConstraintLayout clTabContent, RecyclerView listWeatherAndService, ViewPager2 pager, TabLayout tabLayout, TextView tvLocation, View viewLocation) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.clTabContent = clTabContent;
    this.listWeatherAndService = listWeatherAndService;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvLocation = tvLocation;
    this.viewLocation = viewLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainLocalBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are dropped, since there is nothing to
    // turn them into layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  public static MainLocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; if, say, action_search and pager were both absent, the error names
   * action_search, because the block breaks at the first null while id still holds that entry.
   */
  public static MainLocalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_add;
      AppCompatImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_search;
      LinearLayoutCompat actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.cl_tab_content;
      ConstraintLayout clTabContent = ViewBindings.findChildViewById(rootView, id);
      if (clTabContent == null) {
        break missingId;
      }

      id = R.id.list_weather_and_service;
      RecyclerView listWeatherAndService = ViewBindings.findChildViewById(rootView, id);
      if (listWeatherAndService == null) {
        break missingId;
      }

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

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.view_location;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      return new MainLocalBinding((ConstraintLayout) rootView, actionAdd, actionSearch, clTabContent, listWeatherAndService, pager, tabLayout, tvLocation, viewLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
