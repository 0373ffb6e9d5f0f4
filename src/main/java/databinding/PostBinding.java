/*
 * Binds the post layout: a NestedScrollView, a RadioGroup, an AppCompatEditText, two
 * FlexboxLayouts, an anchor View, an ImageView and two TextViews, all under a LinearLayout root.
 * bind checks the nine ids in the same order the fields are declared, and the binding exists only
 * when all nine resolve. inflate builds the tree and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/post.xml, written by hand in the shape of a generated binding.
 */
public final class PostBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NestedScrollView scrollView;

  public final RadioGroup factionGroup;

  public final AppCompatEditText etContent;

  public final FlexboxLayout imageList;

  public final FlexboxLayout subjectList;

  public final View anchorView;

  public final ImageView ivPic;

  public final TextView tvSubject;

  public final TextView tvCity;

  /**
   * Arguments follow the same order as the fields and as bind's lookups; reordering one without
   * the others silently swaps views of equal type, since imageList and subjectList are both
   * FlexboxLayout and tvSubject and tvCity are both TextView.
   */
  private PostBinding(LinearLayout rootView, NestedScrollView scrollView, RadioGroup factionGroup, AppCompatEditText etContent, FlexboxLayout imageList, FlexboxLayout subjectList, View anchorView, ImageView ivPic, TextView tvSubject, TextView tvCity) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.factionGroup = factionGroup;
    this.etContent = etContent;
    this.imageList = imageList;
    this.subjectList = subjectList;
    this.anchorView = anchorView;
    this.ivPic = ivPic;
    this.tvSubject = tvSubject;
    this.tvCity = tvCity;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the new root rather than parent; addView does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      // Lookup order decides which id the exception reports: with both scroll_view and tv_city
      // missing, the message names scroll_view, because the break happens at the first null.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.faction_group;
      RadioGroup factionGroup = ViewBindings.findChildViewById(rootView, id);
      if (factionGroup == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_list;
      FlexboxLayout imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.subject_list;
      FlexboxLayout subjectList = ViewBindings.findChildViewById(rootView, id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.anchor_view;
      // anchor_view is typed as plain View, so any widget class with this id passes; only its
      // absence makes bind throw.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      return new PostBinding((LinearLayout) rootView, scrollView, factionGroup, etContent, imageList, subjectList, anchorView, ivPic, tvSubject, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
