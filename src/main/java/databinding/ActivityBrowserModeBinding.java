// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_browser_mode.xml.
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

public final class ActivityBrowserModeBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and three more LinearLayouts below it become bigMode, smallMode
   * and noMode.
   */
  private final LinearLayout rootView;

  public final LinearLayout bigMode;

  public final LinearLayout smallMode;

  public final LinearLayout noMode;

  public final TextView browserDesc;

  public final ImageView ivBig;

  public final TextView tvBig;

  public final ImageView ivSmall;

  public final TextView tvSmall;

  public final ImageView ivNo;

  public final TextView tvNo;

  /**
   * Eleven parameters in the order bind passes them. Several share a type, so only their position
   * ties each one to its field.
   */
  private ActivityBrowserModeBinding(LinearLayout rootView,
      LinearLayout bigMode,
      LinearLayout smallMode,
      LinearLayout noMode,
      TextView browserDesc,
      ImageView ivBig,
      TextView tvBig,
      ImageView ivSmall,
      TextView tvSmall,
      ImageView ivNo,
      TextView tvNo) {
    this.rootView = rootView;
    this.bigMode = bigMode;
    this.smallMode = smallMode;
    this.noMode = noMode;
    this.browserDesc = browserDesc;
    this.ivBig = ivBig;
    this.tvBig = tvBig;
    this.ivSmall = ivSmall;
    this.tvSmall = tvSmall;
    this.ivNo = ivNo;
    this.tvNo = tvNo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBrowserModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false.
   */
  public static ActivityBrowserModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so bind always receives the layout root and never parent; attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.activity_browser_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All ten views are required. Ids are tried from big_mode through tv_no, and the first absent
   * one is the one reported.
   */
  public static ActivityBrowserModeBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      // findChildViewById returns null instead of throwing when the id is absent or rootView is
      // not a ViewGroup, and that null is what sends control to the break.
      id = R.id.big_mode;
      LinearLayout bigMode = ViewBindings.findChildViewById(rootView, id);
      if (bigMode == null) {
        break missingId;
      }
      id = R.id.small_mode;
      LinearLayout smallMode = ViewBindings.findChildViewById(rootView, id);
      if (smallMode == null) {
        break missingId;
      }
      id = R.id.no_mode;
      LinearLayout noMode = ViewBindings.findChildViewById(rootView, id);
      if (noMode == null) {
        break missingId;
      }
      id = R.id.browser_desc;
      TextView browserDesc = ViewBindings.findChildViewById(rootView, id);
      if (browserDesc == null) {
        break missingId;
      }
      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }
      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }
      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }
      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }
      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }
      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }
      // Runs only after ten non-null lookups, so every public field of the result is set.
      return new ActivityBrowserModeBinding((LinearLayout) rootView, bigMode, smallMode, noMode, browserDesc, ivBig, tvBig, ivSmall, tvSmall, ivNo, tvNo);
    }
    // id is the one that failed. For example, with only iv_small missing it is R.id.iv_small, and
    // the views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
