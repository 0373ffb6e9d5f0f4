// Hand-written view binding (no Gradle here): the shape of a generated one, for layout layout_news_comment_pop.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the comment pop-up layout: fourteen required views under a FrameLayout root, made up of
 * two ConstraintLayouts, an EditText, four ImageViews, three TextViews and four plain Views.
 */
public final class CommentPopBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by ID like the other children; it is a separate view from rootView, which is a
   * FrameLayout.
   */
  public final ConstraintLayout clRootContent;

  public final ConstraintLayout clContent;

  public final EditText etComment;

  public final ImageView ivBig;

  public final ImageView ivSmall;

  public final ImageView ivAnonymous;

  /**
   * Typed as a plain View, so the layout may use any view class under this ID; the same holds for
   * viewLocationClick, vGuid and spaceBottom.
   */
  public final View viewAnonymousClick;

  public final ImageView ivLocation;

  public final View viewLocationClick;

  public final TextView tvSend;

  public final TextView tvTip;

  public final View vGuid;

  public final TextView tvGuid;

  public final View spaceBottom;

  /**
   * Private: only bind constructs this, after all fourteen lookups succeed, so no field is null.
   */
  private CommentPopBinding(FrameLayout rootView,
      ConstraintLayout clRootContent,
      ConstraintLayout clContent,
      EditText etComment,
      ImageView ivBig,
      ImageView ivSmall,
      ImageView ivAnonymous,
      View viewAnonymousClick,
      ImageView ivLocation,
      View viewLocationClick,
      TextView tvSend,
      TextView tvTip,
      View vGuid,
      TextView tvGuid,
      View spaceBottom) {
    this.rootView = rootView;
    this.clRootContent = clRootContent;
    this.clContent = clContent;
    this.etComment = etComment;
    this.ivBig = ivBig;
    this.ivSmall = ivSmall;
    this.ivAnonymous = ivAnonymous;
    this.viewAnonymousClick = viewAnonymousClick;
    this.ivLocation = ivLocation;
    this.viewLocationClick = viewLocationClick;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.vGuid = vGuid;
    this.tvGuid = tvGuid;
    this.spaceBottom = spaceBottom;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the addView branch cannot be reached
   * from here.
   */
  public static CommentPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentPopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; parent is only a source of LayoutParams, and the
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_comment_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentPopBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run in field order, and before each one id takes the ID being searched, so a break
    // from any failed check leaves id on the first missing view.
    missingId: {
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }
      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }
      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }
      id = R.id.iv_anonymous;
      ImageView ivAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonymous == null) {
        break missingId;
      }
      // Looked up right after iv_anonymous; if that image exists but this view does not, the
      // message names view_anonymous_click.
      id = R.id.view_anonymous_click;
      View viewAnonymousClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAnonymousClick == null) {
        break missingId;
      }
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }
      id = R.id.view_location_click;
      View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }
      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      // v_guid and tv_guid are separate IDs with separate checks; either one being absent fails
      // the bind.
      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }
      id = R.id.tv_guid;
      TextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }
      // Last check: a layout missing only space_bottom passes the thirteen earlier lookups and
      // still throws here.
      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }
      // Reached only when every lookup was non-null; the root must be a FrameLayout, or this cast
      // throws.
      return new CommentPopBinding((FrameLayout) rootView, clRootContent, clContent, etComment, ivBig, ivSmall, ivAnonymous, viewAnonymousClick, ivLocation, viewLocationClick, tvSend, tvTip, vGuid, tvGuid, spaceBottom);
    }
    // Builds the message from the resource name of the ID that failed and throws
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
