// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_language_select.xml.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds final references to the LinearLayout root of activity_language_select and its four
 * required children, resolved once in bind so callers reach them without repeated lookups.
 */
public final class ActivityLanguageSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup radioGroup;

  public final RadioButton rbEn;

  public final RadioButton rbFr;

  public final RadioButton rbEs;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityLanguageSelectBinding(LinearLayout rootView,
      RadioGroup radioGroup,
      RadioButton rbEn,
      RadioButton rbFr,
      RadioButton rbEs) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbEn = rbEn;
    this.rbFr = rbFr;
    this.rbEs = rbEs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root gets no parent-derived LayoutParams and is attached
   * nowhere.
   */
  public static ActivityLanguageSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLanguageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater still builds LayoutParams
    // from it, and attaching is done by hand below; when attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.activity_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLanguageSelectBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view: if rb_fr is absent, radio_group and rb_en pass and the exception names rb_fr,
    // and rb_es is never checked.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }
      id = R.id.rb_fr;
      RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
      if (rbFr == null) {
        break missingId;
      }
      id = R.id.rb_es;
      RadioButton rbEs = ViewBindings.findChildViewById(rootView, id);
      if (rbEs == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new ActivityLanguageSelectBinding((LinearLayout) rootView, radioGroup, rbEn, rbFr, rbEs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
