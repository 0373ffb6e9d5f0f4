// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_election_schedule.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the inflated root and seven child views, each found once by ID in bind. All fields are
 * final, so a binding reflects the view tree as it was when bind ran.
 */
public final class ElectionScheduleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView header;

  public final CardView card;

  public final TextView month;

  public final TextView day;

  public final TextView scheduleName;

  public final TextView desc;

  public final TextView status;

  private ElectionScheduleBinding(LinearLayout rootView,
      TextView header,
      CardView card,
      TextView month,
      TextView day,
      TextView scheduleName,
      TextView desc,
      TextView status) {
    this.rootView = rootView;
    this.header = header;
    this.card = card;
    this.month = month;
    this.day = day;
    this.scheduleName = scheduleName;
    this.desc = desc;
    this.status = status;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which is the type bind
   * casts the root to.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate with attachToRoot true returns the parent, not the new view, so the
   * layout is always inflated detached and bind receives its own root. The parent still supplies
   * layout params. When attachToParent is true the parent must be non-null, because addView is
   * called on it.
   */
  public static ElectionScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven IDs in a fixed order. Each break leaves id holding the first view not
   * found: a layout lacking both month and status reports month. On success the block returns, so
   * the code after it runs only through a break.
   */
  public static ElectionScheduleBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }
      id = R.id.schedule_name;
      TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // Even after every child is found, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ElectionScheduleBinding((LinearLayout) rootView, header, card, month, day, scheduleName, desc, status);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
