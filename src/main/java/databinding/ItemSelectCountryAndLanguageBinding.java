/*
 * Wraps the views of one country-and-language list row: inflate creates the tree from
 * R.layout.item_select_country_and_language and passes the root to bind, which resolves the adopt
 * image, flag image, country text and language text in that order. The views are kept in public
 * final fields for the caller to fill, and the root is exposed through getRoot as a LinearLayout.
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
 * View binding for res/layout/item_select_country_and_language.xml, written by hand in the shape of a generated binding.
 */
public final class ItemSelectCountryAndLanguageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView adopt;

  public final ImageView ivCountry;

  public final TextView tvCountry;

  public final TextView tvLanguage;

  private ItemSelectCountryAndLanguageBinding(LinearLayout rootView, ImageView adopt, ImageView ivCountry, TextView tvCountry, TextView tvLanguage) {
    this.rootView = rootView;
    this.adopt = adopt;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.tvLanguage = tvLanguage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSelectCountryAndLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectCountryAndLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so addView
    // runs at most once and only when asked.
    View root = inflater.inflate(R.layout.item_select_country_and_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectCountryAndLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adopt;
      // ViewBindings.findChildViewById searches the views beneath the root, not the root itself,
      // and returns null when the id is absent, which sends control to the throw below.
      ImageView adopt = ViewBindings.findChildViewById(rootView, id);
      if (adopt == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ItemSelectCountryAndLanguageBinding((LinearLayout) rootView, adopt, ivCountry, tvCountry, tvLanguage);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the view, for example tv_country when that is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
