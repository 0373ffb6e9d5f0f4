/*
 * Binds a push panel that shows three news entries: inflate creates R.layout.listen_news_push and
 * bind resolves buttons, title views, two LinearLayouts and three included news layouts beneath a
 * FrameLayout root. Each included layout is found by id and then wrapped by NewsItemBinding.bind,
 * so the three nested bindings are ready when this one returns. rootLayout is not looked up; it is
 * the root itself, so rootLayout and getRoot() refer to the same view.
 */
package databinding;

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

/**
 * View binding for res/layout/listen_news_push.xml, written by hand in the shape of a generated binding.
 */
public final class ListenNewsPushBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnClose;

  public final TextView btnRead;

  public final ImageView ivListenTitle;

  /**
   * Nested bindings for the three included entries, held separately so each entry's views can be
   * filled without further lookups.
   */
  public final NewsItemBinding layoutNews0;

  public final NewsItemBinding layoutNews1;

  public final NewsItemBinding layoutNews2;

  public final LinearLayout llListenTitle;

  public final LinearLayout llNewsContent;

  /**
   * Same object as rootView, typed as FrameLayout and public.
   */
  public final FrameLayout rootLayout;

  public final TextView tvListenTitle;

  public final TextView tvLocation;

  /**
   * Parameters are in field order; bind passes the root twice, once as rootView and once as
   * rootLayout.
   */
  private ListenNewsPushBinding(FrameLayout rootView, TextView btnClose, TextView btnRead, ImageView ivListenTitle, NewsItemBinding layoutNews0, NewsItemBinding layoutNews1, NewsItemBinding layoutNews2, LinearLayout llListenTitle, LinearLayout llNewsContent, FrameLayout rootLayout, TextView tvListenTitle, TextView tvLocation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRead = btnRead;
    this.ivListenTitle = ivListenTitle;
    this.layoutNews0 = layoutNews0;
    this.layoutNews1 = layoutNews1;
    this.layoutNews2 = layoutNews2;
    this.llListenTitle = llListenTitle;
    this.llNewsContent = llNewsContent;
    this.rootLayout = rootLayout;
    this.tvListenTitle = tvListenTitle;
    this.tvLocation = tvLocation;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ListenNewsPushBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListenNewsPushBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.listen_news_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListenNewsPushBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_read;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.iv_listen_title;
      ImageView ivListenTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivListenTitle == null) {
        break missingId;
      }

      id = R.id.layout_news0;
      // Looked up as a plain View because the binding stores its wrapper, not the view; a missing
      // include still breaks out with id set to layout_news0.
      View layoutNews0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews0 == null) {
        break missingId;
      }
      NewsItemBinding binding_layoutNews0 = NewsItemBinding.bind(layoutNews0);

      id = R.id.layout_news1;
      View layoutNews1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews1 == null) {
        break missingId;
      }
      NewsItemBinding binding_layoutNews1 = NewsItemBinding.bind(layoutNews1);

      id = R.id.layout_news2;
      View layoutNews2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNews2 == null) {
        break missingId;
      }
      NewsItemBinding binding_layoutNews2 = NewsItemBinding.bind(layoutNews2);

      id = R.id.ll_listen_title;
      LinearLayout llListenTitle = ViewBindings.findChildViewById(rootView, id);
      if (llListenTitle == null) {
        break missingId;
      }

      id = R.id.ll_news_content;
      LinearLayout llNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (llNewsContent == null) {
        break missingId;
      }

      // No lookup or null check: the root is this view, so rootLayout can never cause the
      // exception below, and id keeps the ll_news_content value until the next assignment.
      FrameLayout rootLayout = (FrameLayout) rootView;
      id = R.id.tv_listen_title;
      TextView tvListenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListenTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all ten child lookups have succeeded, so none of the looked-up views is
      // null.
      return new ListenNewsPushBinding((FrameLayout) rootView, btnClose, btnRead, ivListenTitle, binding_layoutNews0, binding_layoutNews1, binding_layoutNews2, llListenTitle, llNewsContent, rootLayout, tvListenTitle, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
