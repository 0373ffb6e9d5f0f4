/*
 * Inflates or wraps the news_header_foryou_2 layout, exposing its LinearLayout root and a
 * RecyclerView found by ID media_list. Every inflate overload funnels into the three-argument one,
 * which always inflates detached, adds the view to the parent only on request, and passes the root
 * to bind. bind alone locates the child and either builds the binding or throws a
 * NullPointerException naming the ID it could not find.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_header_foryou_2.xml, written by hand in the shape of a generated binding.
 */
public final class Foryou2HeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView mediaList;

  private Foryou2HeaderBinding(LinearLayout rootView, RecyclerView mediaList) {
    this.rootView = rootView;
    this.mediaList = mediaList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Foryou2HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToParent false, so the root takes its layout params from the parent but is not
   * added to it.
   */
  public static Foryou2HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static Foryou2HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_header_foryou_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Foryou2HeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      return new Foryou2HeaderBinding((LinearLayout) rootView, mediaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
