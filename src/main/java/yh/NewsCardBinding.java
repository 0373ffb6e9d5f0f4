/*
 * Binds the news_card layout: a LinearLayout root, an inner LinearLayout card_view and a TextView
 * content_view. inflate creates the view detached, adds it to the parent only when attachToParent
 * is true, and passes it to bind. bind resolves card_view and then content_view, building the
 * binding or throwing a NullPointerException naming the first ID not found.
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

/**
 * View binding for res/layout/news_card.xml, written by hand in the shape of a generated binding.
 */
public final class NewsCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * cardView is a LinearLayout below the root, separate from rootView. The lookup never matches
   * the root itself, so a card_view ID placed only on the root would not be found.
   */
  public final LinearLayout cardView;

  public final TextView contentView;

  private NewsCardBinding(LinearLayout rootView, LinearLayout cardView, TextView contentView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentView = contentView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Checked after card_view, so content_view is reported only when card_view was found.
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new NewsCardBinding((LinearLayout) rootView, cardView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
