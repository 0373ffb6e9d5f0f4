/*
 * Binds the view_common_select_country_item layout: a CardView holding the adopt and country
 * images and the country name. inflate builds the card unattached and passes it to bind, which
 * finds the three children by id and throws, naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/view_common_select_country_item.xml, written by hand in the shape of a generated binding.
 */
public final class ViewCommonSelectCountryItemBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatImageView adopt;

  public final AppCompatImageView ivCountry;

  public final TextView tvCountry;

  /**
   * Public, so the binding can also be built from views already in hand, with no id lookup or
   * check.
   */
  public ViewCommonSelectCountryItemBinding(CardView rootView, AppCompatImageView adopt, AppCompatImageView ivCountry, TextView tvCountry) {
    this.rootView = rootView;
    this.adopt = adopt;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ViewCommonSelectCountryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCommonSelectCountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the card keeps the parent's layout params; a true flag adds it
    // afterwards.
    View root = inflater.inflate(R.layout.view_common_select_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id being sought is stored before each lookup, so when one returns null the exception names
   * it. A card lacking tv_country passes both image checks and reports tv_country.
   */
  public static ViewCommonSelectCountryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adopt;
      AppCompatImageView adopt = ViewBindings.findChildViewById(rootView, id);
      if (adopt == null) {
        break missingId;
      }

      id = R.id.iv_country;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new ViewCommonSelectCountryItemBinding((CardView) rootView, adopt, ivCountry, tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
