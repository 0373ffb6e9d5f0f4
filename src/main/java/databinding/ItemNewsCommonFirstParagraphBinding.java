/*
 * Binds the ten child views of a LinearLayout-rooted first-paragraph block: two LinearLayout
 * containers, one ImageView and seven TextViews. The layout is inflated here or supplied by the
 * caller, and bind looks up each id beneath the root in order, from action_follow through summary.
 * A missing view aborts the whole bind with a NullPointerException carrying its resource name, so
 * no field is ever left null.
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
 * View binding for res/layout/item_news_common_first_paragraph.xml, written by hand in the shape of a generated binding.
 */
public final class ItemNewsCommonFirstParagraphBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionFollow;

  public final TextView aiFeedback;

  /**
   * aiSummary and layoutAd are bound as LinearLayout, so the views with those ids must be
   * LinearLayout or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  public final LinearLayout aiSummary;

  public final LinearLayout layoutAd;

  public final TextView newTime;

  public final TextView newsTitle;

  public final TextView privacy;

  public final ImageView sourceIcon;

  public final TextView sourceName;

  public final TextView summary;

  private ItemNewsCommonFirstParagraphBinding(LinearLayout rootView, TextView actionFollow, TextView aiFeedback, LinearLayout aiSummary, LinearLayout layoutAd, TextView newTime, TextView newsTitle, TextView privacy, ImageView sourceIcon, TextView sourceName, TextView summary) {
    this.rootView = rootView;
    this.actionFollow = actionFollow;
    this.aiFeedback = aiFeedback;
    this.aiSummary = aiSummary;
    this.layoutAd = layoutAd;
    this.newTime = newTime;
    this.newsTitle = newsTitle;
    this.privacy = privacy;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.summary = summary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height are not turned into layout params
   * until the view is added with params of its own.
   */
  public static ItemNewsCommonFirstParagraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewsCommonFirstParagraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_common_first_paragraph, parent, false);
    // Attaching here instead of passing true to inflate keeps the inflated item root, not the
    // parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewsCommonFirstParagraphBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_follow;
      TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollow == null) {
        break missingId;
      }

      id = R.id.ai_feedback;
      TextView aiFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aiFeedback == null) {
        break missingId;
      }

      id = R.id.ai_summary;
      LinearLayout aiSummary = ViewBindings.findChildViewById(rootView, id);
      if (aiSummary == null) {
        break missingId;
      }

      // Every id in this chain is required: a tree lacking layout_ad throws at this point even
      // though aiSummary was already found.
      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.new_time;
      TextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast to LinearLayout is the one remaining
      // way bind can fail, with a ClassCastException.
      return new ItemNewsCommonFirstParagraphBinding((LinearLayout) rootView, actionFollow, aiFeedback, aiSummary, layoutAd, newTime, newsTitle, privacy, sourceIcon, sourceName, summary);
    }
    // id holds the failed lookup, because each break happens right after that lookup's own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
