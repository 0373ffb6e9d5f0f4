// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_election_news.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.ExpandableTextView;
import com.talvodex.android.newstoday.widget.LikeShareView;
import com.talvodex.android.newstoday.widget.NewListItemTopView;

/**
 * Binds the item_election_news layout's LinearLayout root to nine required children, three of them
 * custom widgets: a header, an expandable content text and a like/share bar. The constructor is
 * private, so bind creates every instance with all nine fields non-null.
 */
public final class ElectionNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NewListItemTopView headerView;

  public final ExpandableTextView contentText;

  public final FrameLayout faction;

  public final TextView factionText;

  public final TextView publishTime;

  /**
   * Declared as plain View, so whatever view class carries this ID satisfies the lookup.
   */
  public final View dot;

  public final ImageView icLocation;

  public final TextView cityName;

  /**
   * The field type is LikeShareView, a custom widget, so the layout must put that class under
   * bottom_bar or binding fails with ClassCastException.
   */
  public final LikeShareView bottomBar;

  /**
   * Arguments map to fields in order. Several share the TextView type, so a reordered call would
   * compile and silently swap views.
   */
  private ElectionNewsBinding(LinearLayout rootView, NewListItemTopView headerView,
      ExpandableTextView contentText, FrameLayout faction, TextView factionText,
      TextView publishTime, View dot, ImageView icLocation, TextView cityName,
      LikeShareView bottomBar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.contentText = contentText;
    this.faction = faction;
    this.factionText = factionText;
    this.publishTime = publishTime;
    this.dot = dot;
    this.icLocation = icLocation;
    this.cityName = cityName;
    this.bottomBar = bottomBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionNewsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ElectionNewsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Differs from the three-argument form only in fixing attachToParent to false. The parent is
    // used for layout params and never has the view added to it.
    return inflate(inflater, parent, false);
  }

  public static ElectionNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached. Attachment happens only through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_election_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElectionNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Nine lookups run in field order and stop at the first missing view. For example, if dot and
    // city_name are both absent, the five before dot are found and the exception names dot.
    missingId: {
      id = R.id.header_view;
      // The generic lookup takes its expected class from this declaration. A view of another class
      // under header_view throws ClassCastException here rather than taking the missing-view path.
      NewListItemTopView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.content_text;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.faction;
      FrameLayout faction = ViewBindings.findChildViewById(rootView, id);
      if (faction == null) {
        break missingId;
      }
      id = R.id.faction_text;
      TextView factionText = ViewBindings.findChildViewById(rootView, id);
      if (factionText == null) {
        break missingId;
      }
      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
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
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LikeShareView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Reached only after every lookup returned a view. The cast requires the root to be a
      // LinearLayout.
      return new ElectionNewsBinding((LinearLayout) rootView, headerView, contentText, faction,
          factionText, publishTime, dot, icLocation, cityName, bottomBar);
    }
    // id always holds the ID being searched when the break happened, because each step assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
